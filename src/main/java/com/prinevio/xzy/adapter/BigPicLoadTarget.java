/*
 * Glide bitmap target for a full-size preview: it puts the bitmap into the ImageView as its parent
 * class does and hides the progress wheel when the load succeeds, fails or is cleared, so the
 * spinner goes away once the request finishes either way.
 */
package com.prinevio.xzy.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.prinevio.xzy.view.ProgressWheel;

class BigPicLoadTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    final BigPicPageAdapter owner;
    final ProgressWheel progressWheel;

    BigPicLoadTarget(BigPicPageAdapter owner, ImageView view, ProgressWheel progressWheel) {
        super(view);
        this.owner = owner;
        this.progressWheel = progressWheel;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // super runs first so the image is in place before the spinner disappears.
        super.setResource(bitmap);
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        progressWheel.setVisibility(View.GONE);
    }

}
