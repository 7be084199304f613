/*
 * Opens a chat screen once the server returns the default support user for ProjectDetailActivity's
 * ask button. Only a "0000" reply with non-null data starts HXChatActivity, built from that user
 * with argument 1. Any other reply and any transport failure leave the screen unchanged.
 */
package com.prinevio.xzy.ui.index.project;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;

import okhttp3.Request;

class IMUserCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {
    final ProjectDetailActivity activity;

    IMUserCallback(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<IMUser> response) {
        if(TextUtils.equals("0000", response.code) && response.data != null) {
            LogUtils.logDebug("morgan", "username = " + response.data);
            ActivityNavigator.startActivity(activity, HXChatActivity.class, HXChatActivity.buildArguments(response.data, 1));
        }
    }

    @Override
    public void onFailure(Request call, Exception exception) {
    }
}
