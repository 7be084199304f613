/*
 * Forwards each completed edit of the unbind form to UnBindPhoneActivity.updateButtonStates; the
 * other two callbacks are empty.
 */
package com.prinevio.xzy.ui.person.order;

import android.text.Editable;
import android.text.TextWatcher;

class UnBindPhoneTextWatcher implements TextWatcher {
    final UnBindPhoneActivity activity;

    UnBindPhoneTextWatcher(UnBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One instance is shared by both fields, so an edit in either one re-runs the full check.
        activity.updateButtonStates();
    }
}
