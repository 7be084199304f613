/*
 * Retries the introduction load on click by calling loadIntroduction again with the argument
 * captured when the listener was created.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class IntroductionRetryClickListener implements View.OnClickListener {
    final ProjectIntroductionFragment fragment;
    final String argument;

    IntroductionRetryClickListener(ProjectIntroductionFragment fragment, String argument) {
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        fragment.loadIntroduction(argument);
    }
}
