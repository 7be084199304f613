package com.bumptech.glide.i;

import android.view.View;

import com.bumptech.glide.g.b.k;
import com.bumptech.glide.g.b.n;
import com.bumptech.glide.p;

import java.util.Arrays;

public class j<T> implements k, p.b_2<T> {
private static final class a_2 extends n<View, Object> {
    public a_2(View view, k sizeReadyCallback) {
        super(view);
        getSize(sizeReadyCallback);
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.g.a.c_2<? super Object> glideAnimation) {
        // Do nothing.
    }
}

private int[] a;
private a_2 b;

@SuppressWarnings("UnusedDeclaration")
public j() { }

public j(View view) {
    a(view);
}

/**
 * {@inheritDoc}
 */
@Override
public int[] a(T item, int x, int y) {
    return a == null ? null : Arrays.copyOf(a, a.length);
}

/**
 * {@inheritDoc}
 */
@Override
public void a(int width, int height) {
    a = new int[] { width, height };
    b = null;
}

/**
 * Specify the view to obtain the size from if the size provider doesn't
 * receive a valid size.
 *
 * @param view The {@link View} to obtain the size from.
 */
public void a(View view) {
    if (a == null && b == null) {
        b = new a_2(view, this);
    }
}
}
