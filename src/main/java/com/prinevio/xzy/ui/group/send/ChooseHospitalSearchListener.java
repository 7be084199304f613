/*
 * Runs a hospital search when the keyboard's search action is pressed. The keyboard is hidden, the
 * full hospital list is replaced by the search list, and the trimmed text is searched.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinevio.xzy.common.AppUtil;

class ChooseHospitalSearchListener implements TextView.OnEditorActionListener {

    final ChooseHospitalActivity activity;

    ChooseHospitalSearchListener(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtil.hideKeyboard(activity, activity.searchEdit);
            activity.hospitalList.setVisibility(View.GONE);
            activity.searchList.setVisibility(View.VISIBLE);
            activity.searchHospitals(activity.searchEdit.getText().toString().trim());
        }
        // Returns false so the action is not marked as consumed.
        return false;
    }

}
