/*
 * Retry-button handler: a click reruns the score activity's onRefresh, which it reaches through
 * the stored ScoreInfoCallback's activity field.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ScoreInfoCallback scoreCallback;
    RetryClickListener(ScoreInfoCallback scoreCallback) {
        this.scoreCallback = scoreCallback;
    }

    @Override
    public void onClick(View v) {
        scoreCallback.activity.onRefresh();
    }
};
