/*
 * Glide target that receives a bitmap decoded at the width and height given to the constructor and
 * sets it on the held CircleImageView. onResourceReady casts the untyped resource to Bitmap and
 * hands it to showBitmap.
 */
package com.prinevio.xzy.handler;

import android.graphics.Bitmap;

import com.hyphenate.easeui.widget.CircleImageView;

final class CircleImageViewTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final CircleImageView circleImageView;

    CircleImageViewTarget(int width, int height, CircleImageView imageView) {
        super(width, height);
        this.circleImageView = imageView;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation anim) {
        this.showBitmap((Bitmap) resource, anim);
    }

    public void showBitmap(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> anim) {
        this.circleImageView.setImageBitmap(resource);
    }
}
