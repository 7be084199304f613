/*
 * Handles the chat-user lookup that fetchUserAndAct starts. When it succeeds, it stores the user
 * as chatUser and repeats the action it was created for, using the same six strings.
 */
package com.prinevio.xzy.ui.other;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class SendMessageCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {
    final WebActivity activity;
    final int action;
    final String first;
    final String second;
    final String third;
    final String fourth;
    final String fifth;
    final String sixth;
    /**
     * The strings come in onAction's parameter order and go back to onAction unchanged.
     */
    SendMessageCallback(WebActivity activity,int action,String first,String second,String third,String fourth,String fifth,String sixth){
        this.activity=activity;
        this.action=action;
        this.first=first;
        this.second=second;
        this.third=third;
        this.fourth=fourth;
        this.fifth=fifth;
        this.sixth=sixth;
    }

    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<IMUser> responseBean) {
        // chatUser is set before onAction is called. That makes onAction take its switch branch
        // instead of starting another lookup, which would repeat without end.
        if (TextUtils.equals("0000", responseBean.code) && responseBean.data != null) {
            activity.chatUser = responseBean.data;
            activity. onAction(action,first, second, third, fourth, fifth, sixth);
        }
    }
}
