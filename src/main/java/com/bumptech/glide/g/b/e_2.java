/*
 * Shows a b_2 resource in the wrapped ImageView and starts it. The loop count given at
 * construction is passed to resource.a(int); the one-argument constructor passes -1. The resource
 * last passed through the two-argument a is kept in d, so onStart and onStop can start and stop it
 * with the lifecycle.
 */
package com.bumptech.glide.g.b;

import android.widget.ImageView;

public class e_2 extends f_2 {
/**
 * This is the tolerance for treating a width/height ratio as square. A 100x104 view has a ratio of
 * about 0.962, which is off by 0.038, so it qualifies.
 */
private static final float b = 0.05f;

private int c;
private com.bumptech.glide.d.d.c.b_2 d;

@SuppressWarnings("unused") // Public API.
public e_2(ImageView view) {
    this(view, -1);
}

@SuppressWarnings("unused") // Public API.
public e_2(ImageView view, int maxLoopCount) {
    super(view);
    c = maxLoopCount;
}

@Override
public void onResourceReady(Object resource, com.bumptech.glide.g.a.c_2 animation) {
    a((com.bumptech.glide.d.d.c.b_2) resource, animation);
}

@Override
protected void setResource(Object resource) {
    a((com.bumptech.glide.d.d.c.b_2) resource);
}

protected void a(com.bumptech.glide.d.d.c.b_2 resource) {
    ((ImageView) view).setImageDrawable(resource);
}

public void a(com.bumptech.glide.d.d.c.b_2 resource,
        com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.d.d.c.b_2> animation) {
    if (!resource.a()) {
        // If the view height is zero, this ratio is infinite or NaN, so the square test below
        // fails and the resource stays unwrapped.
        float viewRatio = (float) ((ImageView) view).getWidth() / ((ImageView) view).getHeight();
        float drawableRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
        // Both the view and the drawable are close to square: wrap the drawable at the view's width.
        if (Math.abs(viewRatio - 1f) <= b
                && Math.abs(drawableRatio - 1f) <= b) {
            resource = new l(resource, ((ImageView) view).getWidth());
        }
    }
    super.onResourceReady(resource, animation);
    this.d = resource;
    resource.a(c);
    resource.start();
}

@Override
public void onStart() {
    if (d != null) {
        d.start();
    }
}

@Override
public void onStop() {
    if (d != null) {
        d.stop();
    }
}
}
