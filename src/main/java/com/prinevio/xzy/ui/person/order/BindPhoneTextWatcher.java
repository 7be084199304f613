/*
 * Forwards each finished text change in the bind form to BindPhoneActivity2.updateButtonStates;
 * the two earlier callbacks do nothing.
 */
package com.prinevio.xzy.ui.person.order;

import android.text.Editable;
import android.text.TextWatcher;

class BindPhoneTextWatcher implements TextWatcher {
    final BindPhoneActivity2 activity;

    BindPhoneTextWatcher(BindPhoneActivity2 activity) {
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
        // Runs after the edit is applied, so the activity reads the new text.
        activity.updateButtonStates();
    }
}
