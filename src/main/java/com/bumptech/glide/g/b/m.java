/*
 * Callback contract for a load: start, failure, ready resource and clearing. It also covers size
 * reporting through a k callback and holding the owning c_2 request; a equals j's default size.
 */
package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

@SuppressWarnings("UnusedDeclaration")
public interface m<R> extends com.bumptech.glide.manager.i {
int a = Integer.MIN_VALUE;

void onLoadStarted(Drawable placeholder);

void onLoadFailed(Exception e, Drawable errorDrawable);

void onResourceReady(R resource, com.bumptech.glide.g.a.c_2<? super R> glideAnimation);

void onLoadCleared(Drawable placeholder);

void getSize(k cb);

void setRequest(com.bumptech.glide.g.c_2 request);

com.bumptech.glide.g.c_2 getRequest();
}
