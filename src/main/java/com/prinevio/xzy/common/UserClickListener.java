/*
 * Click handler bound to one activity and one user id; every click hands both to
 * AppUtil.openUserProfile.
 */
package com.prinevio.xzy.common;

import android.app.Activity;
import android.view.View;

class UserClickListener implements View.OnClickListener {
    final Activity activity;
    final String userId;

    UserClickListener(Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        AppUtil.openUserProfile(activity, userId);
    }
}
