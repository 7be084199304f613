/*
 * Watches the hospital search box and switches from the search list back to the full hospital list
 * once its trimmed text is empty, so spaces alone count as empty. It makes the opposite switch to
 * the one ChooseHospitalSearchListener makes.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChooseHospitalTextWatcher implements TextWatcher {

    final ChooseHospitalActivity activity;

    ChooseHospitalTextWatcher(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = activity.searchEdit.getText().toString().trim();
        if (key == null || key.length() <= 0) {
            activity.hospitalList.setVisibility(View.VISIBLE);
            activity.searchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
