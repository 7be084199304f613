/*
 * Handles the reply to the person screen's feedback request: when the server answers with code
 * "0000" and an IMUser payload, it opens HXChatActivity from the fragment's activity with
 * arguments built from that user. A failed request leaves the screen unchanged.
 */
package com.prinevio.xzy.ui.person;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;

import okhttp3.Request;

class ImUserCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {
    final PersonFragment fragment;
    ImUserCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<IMUser> response) {
        // Both checks must pass; any other code or a null payload ends the callback without any
        // visible effect.
        if (TextUtils.equals("0000", response.code) && response.data != null) {
            LogUtils.logDebug("tester", "username = " + response.data);
            ActivityNavigator.startActivity(fragment.getActivity(), HXChatActivity.class, HXChatActivity.buildArguments(response.data, 1));
        }
    }
};
