/*
 * Opens the app's Weibo profile through a VIEW intent when its row on the about screen is clicked.
 */
package com.prinevio.xzy.ui.person.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WeiboClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    WeiboClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as no installed app being able to open the address, is swallowed, so
        // the click does nothing instead of crashing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("http://weibo.com/u/1234567890?from=myfollow_all"));

            this.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
