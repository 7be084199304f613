/*
 * Any click on the bound view asks UnBindPhoneActivity to send the unbind request through
 * submitUnbind.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;

class UnBindPhoneSubmitClickListener implements View.OnClickListener {
    final UnBindPhoneActivity activity;

    UnBindPhoneSubmitClickListener(UnBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
      activity.submitUnbind();
    }
}
