/*
 * A click on the detail page's share button calls the activity's share().
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class MedicalDetailShareListener implements android.view.View.OnClickListener {
    final MedicalDetailActivity activity;

    MedicalDetailShareListener(MedicalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
