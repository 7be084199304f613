/*
 * Finishes the activity when the animation it listens to ends, and the start, cancel and repeat
 * events do nothing. Android also calls onAnimationEnd after a cancel, so a cancelled animation
 * still closes the screen.
 */
package com.prinevio.xzy.ui.group.send;

import android.animation.Animator;

class SendPostFinishListener implements Animator.AnimatorListener {

    final SendPostActivity activity;

    SendPostFinishListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
