/*
 * Forwards a click on the failure view's retry button to whatever RetryListener the owning
 * FailureView holds at the moment of the click.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class FailureRetryClickListener implements View.OnClickListener {
    final FailureView owner;

    FailureRetryClickListener(FailureView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.retryListener.onRetry();
    }
}
