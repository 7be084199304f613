package com.prinevio.xzy.model.manager.share;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

/**
 * Like a password login: the user and the followed ids are stored, then the caller is told.
 */
class ThirdPartyLoginCallback extends ResponseHandler.ResponseCallback<BaseBean<UserBean>> {
    final Activity activity;
    final ShareManager.LoginCallback callback;

    ThirdPartyLoginCallback(Activity activity, ShareManager.LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<UserBean> response) {
        if (TextUtils.equals("0000", response.code) && response.data != null) {
            BaseApp.user = response.data;
            BaseApp.user.saveObject(activity);
            BaseApp.focusUser = new FocusUserBean(response.focus);
            BaseApp.focusUser.saveObject(activity);
            callback.onSuccess(response.data);
        } else {
            callback.onError(-1, new Exception(response.error));
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError(-1, e);
    }
}
