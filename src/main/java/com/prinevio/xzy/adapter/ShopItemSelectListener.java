/*
 * Opens the goods detail page for a tapped item in a selection row's goods strip: it reads the
 * ShopBean from the same adapter it was registered on and starts GoodDetailActivity with that
 * item's shopId and the fixed value 2, skipping positions that yield no bean.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

class ShopItemSelectListener implements GoodsRecycleAdapter.GoodsItemClickListener {

    final BeautySelectionListAdapter owner;
    final GoodsRecycleAdapter shopAdapter;

    ShopItemSelectListener(BeautySelectionListAdapter owner, GoodsRecycleAdapter shopAdapter) {
        this.owner = owner;
        this.shopAdapter = shopAdapter;
    }

    @Override
    public void onItemClick(int position) {
        ShopBean shopBean = shopAdapter.getGoods(position);
        if (shopBean != null) {
            ActivityNavigator.startActivity(owner.getActivity(), GoodDetailActivity.class, GoodDetailActivity.buildArguments(shopBean.shopId, 2));
        }
    }

}
