/*
 * Completes logout once the server accepts it. It clears the stored user and followed-user
 * records, the push alias and the chat session, then opens the home screen and closes settings.
 */
package com.prinevio.xzy.ui.person.setting;

import android.content.Intent;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.model.manager.im.ImManager;
import com.prinevio.xzy.model.manager.push.PushManager;
import com.prinevio.xzy.ui.HomeActivity;

import okhttp3.Request;

class LogoutCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final LogoutConfirmListener listener;

    LogoutCallback(LogoutConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * A failed request leaves the user logged in and shows no message.
     */
    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        // Both the saved record and the in-memory BaseApp field are cleared, so the two stay in
        // agreement.
        UserBean.deleteObject(this.listener.activity);
        PushManager.getInstance().setAlias("");
        BaseApp.user = null;
        FocusUserBean.deleteObject(this.listener.activity);
        BaseApp.focusUser = null;
        ImManager.getInstance().logout();

        this.listener.activity.startActivity(new Intent(this.listener.activity, HomeActivity.class));
        this.listener.activity.finish();
    }
}
