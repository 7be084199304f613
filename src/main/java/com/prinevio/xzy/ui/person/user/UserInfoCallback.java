/*
 * Handles the reply that loads the profile shown in EditUserActivity.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class UserInfoCallback extends ResponseHandler.ResponseCallback<BaseBean<UserInforBean>> {

    final EditUserActivity activity;

    UserInfoCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        activity.hideLoadingDialog();
        // A network failure shows the fail view, and tapping it calls loadUserInfo again to repeat
        // the request.
        activity.showFailView(null, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadUserInfo();
            }
        });
    }

    @Override
    public void onSuccess(BaseBean<UserInforBean> response) {
        activity.hideLoadingDialog();
        // A reply with a code other than "0000" hides the loading dialog and shows nothing else,
        // neither data nor the fail view.
        if (TextUtils.equals("0000", response.code)) {
            activity.showUserInfo(response.data);
        }
    }

}
