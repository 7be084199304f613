/*
 * Click handler that cancels the login by calling LoginActivity.cancelLogin on every tap.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelLogin();
    }
}
