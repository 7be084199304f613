/*
 * Handles a support-alias response for GoodDetailActivity. When code is "0000" and data is
 * non-null, it builds a TrackMessageEntity from a fixed lead text, the price of the footer bar's
 * selected option, and the goods' title, image and share URL. It then opens HXChatActivity with
 * the returned IMUser. Failures and other codes do nothing.
 */
package com.prinevio.xzy.ui.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.hyphenate.easeui.domain.TrackMessageEntity;

import okhttp3.Request;

class GoodDetailChatCallback extends
		ResponseHandler.ResponseCallback<BaseBean<IMUser>> {

	final GoodDetailActivity activity;

	GoodDetailChatCallback(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request call, Exception e) {
	}

	@Override
	public void onSuccess(BaseBean<IMUser> data) {
		if (TextUtils.equals("0000", data.code) &&
				data.data != null) {
			// The price comes from the bar's selected option, so goodsDetail must be loaded and that
			// index must lie within productOptions.
			TrackMessageEntity entity = new TrackMessageEntity(
					"我正在看商品详情：", activity.goodsDetail.productOptions.get(activity.footerController.getSelectedOption()).price,
					activity.goodsDetail.title,
					activity.goodsDetail.img,
					activity.goodsDetail.shareUrl);

			// The chat is launched from the activity itself rather than a view's context.
			ActivityNavigator.startActivity(activity, HXChatActivity.class,
					HXChatActivity.buildArgumentsWithSource(data.data, 1, 2, entity));
		}
	}
}
