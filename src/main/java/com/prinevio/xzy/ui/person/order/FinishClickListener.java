/*
 * Closes the bound BindPhoneActivity2 when clicked; because no result is set, the caller receives
 * RESULT_CANCELED.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BindPhoneActivity2 activity;

    FinishClickListener(BindPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
