/*
 * Applies a choice from the sex action sheet: the label shows the item text at once and
 * updateUserInfo gets type 2 with that text. position is ignored.
 */
package com.prinevio.xzy.ui.person.user;

import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

class EditUserSexCallback implements ActionSheetDialog.OnItemSelectListener {

    final EditUserActivity activity;

    EditUserSexCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String sexStr) {
        activity.sexView.setText(sexStr);
        activity.updateUserInfo(2, sexStr);
    }

}
