/*
 * Adapts ScaleGestureDetector callbacks to the owning TouchGestureDetector's listener, passing the
 * factor and focus of each pinch step; begin and end keep no state.
 */
package com.prinevio.xzy.view.photoview;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step of a TouchGestureDetector to its listener.
 */
class ScaleDetectorListener implements ScaleGestureDetector.OnScaleGestureListener {
    final TouchGestureDetector detector;

    ScaleDetectorListener(TouchGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        float factor = scaleDetector.getScaleFactor();
        // A NaN factor would pass through the Math.min/Math.max clamp in PhotoViewAttacher.onScale
        // into the matrix; returning false lets the detector keep accumulating.
        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
            return false;
        }
        detector.listener.onScale(factor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
    }
}
