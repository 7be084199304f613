/*
 * Runs a doctor search when the keyboard's search action is pressed. It hides the keyboard, swaps
 * the full doctor list for the search list and searches the trimmed text.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinevio.xzy.common.AppUtil;

class ChooseDoctorSearchListener implements TextView.OnEditorActionListener {

    final ChooseDoctorActivity activity;

    ChooseDoctorSearchListener(ChooseDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtil.hideKeyboard(activity, activity.searchEdit);
            activity.doctorList.setVisibility(View.GONE);
            activity.searchList.setVisibility(View.VISIBLE);
            activity.searchDoctors(activity.searchEdit.getText().toString().trim());
        }
        // Returning false leaves the event unconsumed, so the editor's default handling of the
        // action still runs.
        return false;
    }

}
