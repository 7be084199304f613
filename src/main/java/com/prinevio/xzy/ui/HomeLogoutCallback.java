package com.prinevio.xzy.ui;

import android.text.TextUtils;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.model.manager.push.PushManager;

import okhttp3.Request;

/**
 * Handles the login-state check started by HomeActivity.loadUserInfo.
 */
class HomeLogoutCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final HomeActivity activity;

    HomeLogoutCallback(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * On failure the locally stored user is kept.
     */
    @Override
    public void onFailure(Request call, Exception e) {

    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        // Only code 0521 clears the stored user, push alias and focus user. 0000 and any other
        // code leave them in place.
        if (!TextUtils.equals("0000", response.code)) {
            if (TextUtils.equals("0521", response.code)) {
                UserBean.deleteObject(activity);
                PushManager.getInstance().setAlias("");// 清除别名
                BaseApp.user = null;
                FocusUserBean.deleteObject(activity);
                BaseApp.focusUser = null;
            }
        }
    }
}
