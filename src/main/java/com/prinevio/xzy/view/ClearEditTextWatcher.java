package com.prinevio.xzy.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the clear icon as the text changes, and passes the change on to the caller's
 * watcher when there is one.
 */
class ClearEditTextWatcher implements TextWatcher {
    final ClearEditText editText;
    final TextWatcher watcher;

    ClearEditTextWatcher(ClearEditText editText, TextWatcher watcher) {
        this.editText = editText;
        this.watcher = watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (watcher != null) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (watcher != null) {
            watcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateClearIcon();
        if (watcher != null) {
            watcher.afterTextChanged(s);
        }
    }
}
