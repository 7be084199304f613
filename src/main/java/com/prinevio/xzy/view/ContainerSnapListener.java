/*
 * Update and end listener for one screen-switch animation. Each frame's animated value becomes the
 * container's offset, and onSnapped(target) runs only when the animation ends without being
 * cancelled.
 */
package com.prinevio.xzy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Moves a ScrollViewContainer during a screen switch and reports the screen when it ends.
 */
class ContainerSnapListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final ScrollViewContainer container;
    final int target;
    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a cancelled
     * switch from reporting its target.
     */
    private boolean cancelled;

    ContainerSnapListener(ScrollViewContainer container, int target) {
        this.container = container;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to Float, so the animator must animate floats.
        container.setOffset((Float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            container.onSnapped(target);
        }
    }
}
