/*
 * Handles the reply to the specialist-alias request sent by IndexImRunnable. On code "0000" with a
 * non-null IMUser, it opens HXChatActivity from the fragment's host activity, passing that user
 * and 0 to buildArguments.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;

import okhttp3.Request;

class IndexImLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {
    final IndexImRunnable loadRunnable;

    IndexImLoadCallback(IndexImRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    /**
     * Failures are dropped silently: no message and no navigation.
     */
    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<IMUser> data) {
        if (TextUtils.equals("0000", data.code) && data.data != null) {
            ActivityNavigator.startActivity(loadRunnable.fragment.getHostActivity(), HXChatActivity.class, HXChatActivity.buildArguments(
                    data.data, 0));
        }
    }
}
