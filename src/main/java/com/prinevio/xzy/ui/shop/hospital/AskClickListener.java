/*
 * On a tap of the ask button, requests the default support chat account; ImUserCallback then opens
 * the chat screen with the returned user.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.view.View;

import com.prinevio.xzy.api.ApiService;

class AskClickListener implements android.view.View.OnClickListener {
    final HospitalIntroductionActivity activity;


    AskClickListener(HospitalIntroductionActivity hospitalActivity) {
        activity = hospitalActivity;
    }

    @Override
    public void onClick(View v) {
        ApiService.getDefaultSupportAlias(activity, new ImUserCallback(this));
    }
}
