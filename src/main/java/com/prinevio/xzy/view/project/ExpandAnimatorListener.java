package com.prinevio.xzy.view.project;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.view.View;

/**
 * Shows the view when the expand slide starts, so the slide is visible.
 */
class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final AllProjectView owner;

    ExpandAnimatorListener(AllProjectView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.setVisibility(View.VISIBLE);
    }
}
