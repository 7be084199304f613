/*
 * Glide target that draws every request state into a plain ImageView at the size given to the
 * constructor. It shows the placeholder on start and clear, the error drawable on failure and the
 * bitmap when ready, each time also resetting the background color.
 */
package com.prinevio.xzy.handler;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final ImageView imageView;

    ImageViewTarget(int width, int height, ImageView toView) {
        super(width, height);
        this.imageView = toView;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation anim) {
        this.showBitmap((Bitmap)resource, anim);
    }

    public void showBitmap(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> anim) {
        this.imageView.setImageBitmap(resource);
        // Color 0 is fully transparent, which removes any background the view had so only the
        // image shows.
        this.imageView.setBackgroundColor(0);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // errorDrawable may be null when the request named no error image, in which case the view
        // is left empty.
        this.imageView.setImageDrawable(errorDrawable);
        this.imageView.setBackgroundColor(0);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        this.imageView.setImageDrawable(placeholder);
        this.imageView.setBackgroundColor(0);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        this.imageView.setImageDrawable(placeholder);
        this.imageView.setBackgroundColor(0);
    }
}
