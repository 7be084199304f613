/*
 * Click handler kept by NoticeActivity; each tap starts SystemNotifyActivity with an explicit
 * intent, launched from the held activity.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

import android.content.Intent;

class SystemNotifyClickListener implements View.OnClickListener {
    final NoticeActivity activity;

    SystemNotifyClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SystemNotifyActivity.class));
    }
}
