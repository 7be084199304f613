/*
 * Reports a size fixed at construction to each getSize callback; the no-argument constructor
 * stores Integer.MIN_VALUE for both values. getSize throws unless com.bumptech.glide.i.i.a accepts
 * the pair.
 */
package com.bumptech.glide.g.b;

public abstract class j<Z> extends b_2<Z> {
private final int b;
private final int c;

public j() {
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
}

public j(int width, int height) {
    this.b = width;
    this.c = height;
}

@Override
public final void getSize(k cb) {
    if (!com.bumptech.glide.i.i.a(b, c)) {
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
                + " but given width: " + b + " and height: " + c + ", either provide"
                + " dimensions in the constructor or call override()");
    }
    cb.a(b, c);
}
}
