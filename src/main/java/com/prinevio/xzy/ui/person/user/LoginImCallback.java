/*
 * Result listener for an IM login. Both outcomes only write a debug log under the "dev" tag and
 * ignore code and message, so an IM login result changes nothing else.
 */
package com.prinevio.xzy.ui.person.user;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.model.manager.im.ImManager;

class LoginImCallback implements ImManager.LoginCallback {

    final LoginActivity activity;

    LoginImCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String message) {
        LogUtils.logDebug("dev", "Login IM onSuccess");
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.logDebug("dev", "Login IM onError");
    }

}
