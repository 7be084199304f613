/*
 * Opens NoticeActivity and then finishes MsgHelperDialogActivity, so the dialog is gone once the
 * notice page shows and back does not return to it.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

import android.content.Intent;

class OpenNoticeListener implements View.OnClickListener {
    final MsgHelperDialogActivity activity;

    OpenNoticeListener(MsgHelperDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, NoticeActivity.class));
        activity.finish();
    }
}
