/*
 * Forwards a click on the say tab to the publish screen, which shows the say list and slides the
 * indicator back.
 */
package com.prinevio.xzy.ui.person.publish;

import android.view.View;

class SayClickListener implements View.OnClickListener {

    final PublishActivity activity;

    SayClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.switchTab(true);
    }
}
