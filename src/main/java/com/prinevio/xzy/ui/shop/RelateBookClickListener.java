package com.prinevio.xzy.ui.shop;

import android.view.View;

import com.prinevio.xzy.ui.group.RelateBookListActivity;

/**
 * Opens RelateBookListActivity with the goods' cName and cId, but only when goods are loaded and
 * their diary flag equals 1. Any other click does nothing.
 */
class RelateBookClickListener implements View.OnClickListener{

	final GoodDetailActivity activity;

	RelateBookClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.goodsDetail != null && activity.goodsDetail.diary == 1) {
			RelateBookListActivity.start(view.getContext(), activity.goodsDetail.cName,
					activity.goodsDetail.cId);
		}
	}
}
