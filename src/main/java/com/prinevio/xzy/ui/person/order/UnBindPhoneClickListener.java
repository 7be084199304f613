package com.prinevio.xzy.ui.person.order;

import android.view.View;

class UnBindPhoneClickListener implements View.OnClickListener {
    final UnBindPhoneActivity activity;

    UnBindPhoneClickListener(UnBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
      // Any click on the bound view runs the activity's sendVerifyCode.
      activity.sendVerifyCode();
    }
}
