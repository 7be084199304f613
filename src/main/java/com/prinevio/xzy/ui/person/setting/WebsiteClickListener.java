/*
 * When the website row on the about screen is clicked, opens the app's website in whichever
 * external app handles a VIEW intent for web addresses.
 */
package com.prinevio.xzy.ui.person.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    WebsiteClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.app-site.example/"));
        this.activity.startActivity(intent);
    }
}
