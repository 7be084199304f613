/*
 * Handles the chat-user lookup that applyRefund starts. When the lookup succeeds, it stores the
 * returned user on the activity as targetUser. It then opens the chat screen with an order message
 * built from the six strings it holds.
 */
package com.prinevio.xzy.ui.other;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.hyphenate.easeui.domain.OrderMessageEntity;

import okhttp3.Request;

 class ContactUserCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {
    final WebViewListenerImpl listener;
    final String sixth;
    final String fifth;
    final String fourth;
    final String third;
    final String second;
    final String first;
    /**
     * The strings go to OrderMessageEntity in the order they arrive here. applyRefund passes uId
     * first and orderSign sixth.
     */
    ContactUserCallback(WebViewListenerImpl listener, String first, String second, String third, String fourth, String fifth, String sixth) {
        this.listener=listener;
        this.first=first;
        this.second=second;
        this.third=third;
        this.fourth=fourth;
        this.fifth=fifth;
        this.sixth=sixth;
    }

    /**
     * Failures are dropped, so nothing is opened.
     */
    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<IMUser> responseBean) {
        // The response needs the "0000" code and non-null data. This path skips onAction, so
        // chatUser on the activity is never set here.
        if (TextUtils.equals("0000", responseBean.code) && responseBean.data != null) {
            listener.activity.targetUser = responseBean.data;
            ActivityNavigator.startActivity(listener.activity, HXChatActivity.class, HXChatActivity.buildArgumentsWithSource(listener.activity.targetUser, 1, 1, new OrderMessageEntity(first, second, third, fourth, fifth, sixth)));
        }
    }
}
