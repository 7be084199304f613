/*
 * Asks for confirmation before calling the hospital; CallConfirmListener then dials
 * activity.phone.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class PhoneClickListener implements android.view.View.OnClickListener {
    final HospitalIntroductionActivity activity;

    PhoneClickListener(HospitalIntroductionActivity hospitalActivity) {
        activity = hospitalActivity;
    }

    @Override
    public void onClick(View v) {
        // phone stays empty until HospitalCallback stores the number, so earlier taps show no
        // dialog.
        if (!TextUtils.isEmpty(activity.phone)) {
            new DeleteConfirmDialog(activity, "", "是否要拨打电话?", null,
                    new CallConfirmListener(this)).show();
        }
    }
}
