/*
 * Text watcher for ForgetActivity's fields; only the after-change callback acts, asking the
 * activity to recompute its button states.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.Editable;
import android.text.TextWatcher;

class ForgetTextWatcher implements TextWatcher {
    final ForgetActivity activity;

    ForgetTextWatcher(ForgetActivity activity) {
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
        // Runs once the edit is applied, so updateButtonStates reads the new text.
        activity.updateButtonStates();
    }
}
