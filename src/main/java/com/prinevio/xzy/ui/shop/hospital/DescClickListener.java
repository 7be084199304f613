/*
 * Opens the hospital description page in WebActivity, titled with the about_hospital string.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.WebActivity;

class DescClickListener implements android.view.View.OnClickListener {
    final HospitalIntroductionActivity activity;

    DescClickListener(HospitalIntroductionActivity hospitalActivity) {
        activity = hospitalActivity;
    }

    @Override
    public void onClick(View v) {
        // descUrl is set only when HospitalCallback succeeds, so taps before then, or with an
        // empty URL, do nothing.
        if (!TextUtils.isEmpty(activity.descUrl)) {
            WebActivity.start(v.getContext(), v.getContext().getString(R.string.about_hospital),
                    activity.descUrl);
        }
    }
}
