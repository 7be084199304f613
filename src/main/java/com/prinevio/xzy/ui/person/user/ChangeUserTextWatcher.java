/*
 * Keeps the save button and deleteView of ChangeUserActivity in step with its edit field on each
 * text change. Save is enabled only when the trimmed text differs from originalValue. deleteView
 * is shown only while the field holds any text.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ChangeUserTextWatcher implements TextWatcher {

    final ChangeUserActivity activity;

    ChangeUserTextWatcher(ChangeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Compares the trimmed field text, so with an original of "Tom" an input of "Tom " still
        // leaves save disabled.
        if (TextUtils.equals(activity.originalValue, activity.editText.getText().toString().trim())) {
            activity.setSaveEnabled(false);
        } else {
            activity.setSaveEnabled(true);
        }

        // Uses the untrimmed text, so a field holding only spaces still shows deleteView.
        if (charSequence != null && charSequence.length() > 0) {
            if (activity.deleteView.getVisibility() != View.VISIBLE) {
                activity.deleteView.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.deleteView.getVisibility() != View.GONE) {
                activity.deleteView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
