/*
 * Handles the support-alias response started by BuyBarView's ask click. On success it builds a
 * TrackMessageEntity from the bar's bound goods and opens HXChatActivity with the returned IMUser.
 * Failures are ignored.
 */
package com.prinevio.xzy.ui.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.hyphenate.easeui.domain.TrackMessageEntity;

import okhttp3.Request;

class ChatResponseCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {

    final BuyBarView buyBar;

    ChatResponseCallback(BuyBarView buyBar) {
        this.buyBar = buyBar;
    }

    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<IMUser> data) {
        // Only code "0000" with non-null data and bound goods opens the chat.
        if (TextUtils.equals("0000", data.code) &&
                 data.data != null && buyBar.goodsDetail != null) {
            LogUtils.logDebug("robin", "username = " + String.valueOf(data.data));

     		// The price is read at buyBar.selectedOption, so that index must lie within
     		// goodsDetail.productOptions. The lead text is empty, and the other fields are the
     		// goods' title, image and share URL.
     		TrackMessageEntity entity = new TrackMessageEntity(
					"", buyBar.goodsDetail.productOptions.get(buyBar.selectedOption).price,
                    buyBar.goodsDetail.title,
                    buyBar.goodsDetail.img,
                    buyBar.goodsDetail.shareUrl);

            // The chat is started from the ask view's context.
            ActivityNavigator.startActivity(buyBar.askView.getContext(), HXChatActivity.class,
 					HXChatActivity.buildArgumentsWithSource(data.data, 1, 2, entity));
        }
    }
}
