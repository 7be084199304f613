/*
 * Forwards a click on the diary tab to the publish screen, which then shows the diary list and
 * slides the indicator under that tab.
 */
package com.prinevio.xzy.ui.person.publish;

import android.view.View;

class DiaryClickListener implements View.OnClickListener {

    final PublishActivity activity;

    DiaryClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.switchTab(false);
    }
}
