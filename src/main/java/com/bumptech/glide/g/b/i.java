/*
 * A fixed-size j, built through a(width, height), whose only reaction to a ready resource is to
 * pass itself to com.bumptech.glide.m.a.
 */
package com.bumptech.glide.g.b;

public final class i<Z> extends j<Z> {
public static <Z> i<Z> a(int width, int height) {
    return new i<>(width, height);
}

private i(int width, int height) {
    super(width, height);
}

@Override
public void onResourceReady(Z resource, com.bumptech.glide.g.a.c_2<? super Z> glideAnimation) {
    com.bumptech.glide.m.a(this);
}
}
