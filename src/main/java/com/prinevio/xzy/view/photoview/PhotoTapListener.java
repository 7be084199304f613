package com.prinevio.xzy.view.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Single taps go to the view tap listener; a double tap zooms in to 2x or back to 1x.
 */
class PhotoTapListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoViewAttacher attacher;

    PhotoTapListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher.viewTapListener != null) {
            attacher.viewTapListener.onViewTap(attacher.imageView, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        attacher.zoomTo(attacher.getScale() > 1.01f ? 1f : 2f, e.getX(), e.getY());
        return true;
    }
}
