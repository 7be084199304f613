package com.prinevio.xzy.ui.shop;

/**
 * Buy handler for GoodDetailActivity. Goods with more than one option open the option dialog. Null
 * goods, or goods with one option or fewer, pass the given position straight to goToSubmitOrder.
 */
class OptionSelectCallback implements BuyBarView.OnBuyClickListener {

	final GoodDetailActivity activity;

	OptionSelectCallback(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBuy(int position) {
		if (activity.goodsDetail != null && activity.goodsDetail.productOptions.size() > 1) {
			activity.showOptionDialog();
		} else {
			activity.goToSubmitOrder(position);
		}
	}
}
