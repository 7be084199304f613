/*
 * Runs the settings screen's cache clearing when its row is clicked; that method also shows a
 * confirmation toast.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.clearCache();
    }
}
