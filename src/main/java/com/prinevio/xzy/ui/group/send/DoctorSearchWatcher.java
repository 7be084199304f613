/*
 * Watches the doctor search box; when its trimmed text is empty, it switches from the search
 * results back to the full doctor list.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class DoctorSearchWatcher implements TextWatcher {

    final ChooseDoctorActivity activity;

    DoctorSearchWatcher(ChooseDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the edit's current text rather than s and trims it, so input of only spaces counts
        // as empty; non-empty text changes no visibility here.
        String content = activity.searchEdit.getText().toString().trim();
        if (content != null && content.length() > 0) {
        } else {
            activity.doctorList.setVisibility(View.VISIBLE);
            activity.searchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
