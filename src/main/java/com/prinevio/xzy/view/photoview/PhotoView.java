/*
 * Hands touch zoom and pan to a PhotoViewAttacher built in the constructor; each new drawable
 * refits the picture.
 */
package com.prinevio.xzy.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView the user can pinch, double-tap to zoom and drag while zoomed.
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.viewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor can set a drawable from its attributes before attacher is
        // assigned, so attacher may still be null here.
        if (attacher != null) {
            attacher.update();
        }
    }
}
