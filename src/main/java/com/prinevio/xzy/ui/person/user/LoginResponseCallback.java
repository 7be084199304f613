/*
 * Handles the server reply to a login from LoginActivity. On a "0000" reply it stores the user and
 * a FocusUserBean built from response.focus in BaseApp and saves both. It then calls doLogin, sets
 * the push alias to the uid, returns RESULT_OK and closes the activity. Any other code, or a
 * network failure, shows a message and keeps the activity open for a retry.
 */
package com.prinevio.xzy.ui.person.user;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.model.manager.push.PushManager;

import okhttp3.Request;

class LoginResponseCallback extends ResponseHandler.ResponseCallback<BaseBean<UserBean>> {


    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {

        ToastUtils.showDefaultToast(activity, R.string.login_error_info);
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(BaseBean<UserBean> response) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", response.code)) {
            BaseApp.user = response.data;
            BaseApp.user.saveObject(activity);
            BaseApp.focusUser = new FocusUserBean(response.focus);
            BaseApp.focusUser.saveObject(activity);
            // Reads uid and accreditPwd from BaseApp.user, so this call must come after the
            // assignment above.
            activity.doLogin(String.valueOf(BaseApp.user.uid), BaseApp.user.accreditPwd);
            PushManager.getInstance().setAlias(String.valueOf(response.data.uid));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        } else {
            ToastUtils.showDefaultToast(activity, response.error);
        }
    }

}
