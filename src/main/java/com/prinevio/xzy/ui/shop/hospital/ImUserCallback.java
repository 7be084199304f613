/*
 * Handles the support account lookup started by AskClickListener and opens the chat screen with
 * the returned user.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;

import okhttp3.Request;

class ImUserCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {
    final AskClickListener owner;

    ImUserCallback(AskClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onFailure(Request call, Exception e) {

    }

    @Override
    public void onSuccess(BaseBean<IMUser> object) {
        // Only a "0000" reply carrying data opens the chat; other replies do nothing.
        if (TextUtils.equals(object.code, "0000") && object.data != null) {
            LogUtils.logDebug("dev", "username = " + object.data);
            ActivityNavigator.startActivity(owner.activity, HXChatActivity.class, HXChatActivity
                    .buildArguments(object.data, 1));
        }
    }
}
