/*
 * When the about screen's right-hand link is clicked, opens the user agreement in the in-app web
 * screen, with its title and with the address taken from ApiUrls.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

import com.prinevio.xzy.api.ApiUrls;
import com.prinevio.xzy.ui.other.WebActivity;

class UserAgreementClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    UserAgreementClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(this.activity, "用户协议", ApiUrls.userTreatyUrl);
    }
}
