/*
 * Completes the action sheet's animated dismissal. When the hide animation ends it calls
 * finishDismiss, which closes the window and clears the dismissing flag.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.animation.Animation;

/**
 * @description 监听事件
 */
class AnimationEndListener implements Animation.AnimationListener {

    final ActionSheetDialog owner;

    AnimationEndListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.finishDismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
