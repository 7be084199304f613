/*
 * Shows the owning AllProjectView when an animation starts and sets it to GONE when the animation
 * ends. collapse attaches it, so the view stays visible while it slides up and then leaves the
 * layout. Cancel and repeat do nothing.
 */
package com.prinevio.xzy.view.project;

import android.animation.Animator;
import android.view.View;

 class SlideAnimatorListener implements Animator.AnimatorListener {
    SlideAnimatorListener(AllProjectView view) {
        this.owner = view;
    }

    final AllProjectView owner;

    @Override
    public void onAnimationStart(Animator animation) {
        owner. setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner. setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
