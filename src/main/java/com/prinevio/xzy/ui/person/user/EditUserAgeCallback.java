/*
 * Applies an age picked in the age dialog: the label shows it at once, then updateUserInfo sends
 * it with type 4.
 */
package com.prinevio.xzy.ui.person.user;

import com.prinevio.xzy.view.dialog2.AgePickDialog;

class EditUserAgeCallback implements AgePickDialog.OnAgeSelectListener {

    final EditUserActivity activity;

    EditUserAgeCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgeSelected(String age) {
        activity.ageView.setText(age);
        activity.updateUserInfo(4, age);
    }

}
