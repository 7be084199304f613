package com.prinevio.xzy.ui;

import android.content.Intent;

import com.prinevio.xzy.ui.person.user.RegisterActivity;
import com.prinevio.xzy.view.dialog2.CouponDialog;

class HomeRegisterCallback implements CouponDialog.OnCouponClickListener {

    final HomeActivity activity;

    HomeRegisterCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetCoupon() {
        // Uses REQUEST_LOGIN so a finished registration gets the same post-login handling in
        // HomeActivity.onActivityResult.
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), HomeActivity.REQUEST_LOGIN);
    }
}
