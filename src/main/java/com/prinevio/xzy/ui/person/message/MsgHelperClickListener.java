package com.prinevio.xzy.ui.person.message;

import android.view.View;

import android.content.Intent;

class MsgHelperClickListener implements View.OnClickListener {
    final NoticeActivity activity;

    MsgHelperClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MsgHelperActivity.class));
    }
}
