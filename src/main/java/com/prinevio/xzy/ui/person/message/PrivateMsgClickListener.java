/*
 * Starts PrivateMsgActivity from MyMessageActivity on click with an explicit Intent;
 * MyMessageActivity is not finished, so back returns to it.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

import android.content.Intent;

import com.prinevio.xzy.ui.other.sns.PrivateMsgActivity;

class PrivateMsgClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    PrivateMsgClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivateMsgActivity.class));
    }
}
