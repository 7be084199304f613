/*
 * Stops the animation on the given image view when a dialog closes; DialogUtils runs it before the
 * caller's own dismiss listener.
 */
package com.prinevio.xzy.common;

import android.content.DialogInterface;
import android.widget.ImageView;

final class DismissAnimationListener implements DialogInterface.OnDismissListener {

    final ImageView animatedView;

    DismissAnimationListener(ImageView animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        animatedView.clearAnimation();
    }
}
