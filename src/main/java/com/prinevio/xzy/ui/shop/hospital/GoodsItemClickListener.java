/*
 * Opens the goods detail screen for the product tapped in the hospital screen's goods list.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

class GoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HospitalIntroductionActivity activity;

    GoodsItemClickListener(HospitalIntroductionActivity hospitalActivity) {
        activity = hospitalActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // goodsAdapter is created in initData, and taps are ignored until then. No header is added
        // to this list, so the position is used directly as the adapter index.
        if (activity.goodsAdapter != null) {
            ShopBean bean = activity.goodsAdapter.getItem(position);
            ActivityNavigator.startActivity(activity, GoodDetailActivity.class,
                    GoodDetailActivity.buildArguments(bean.shopId, 2));
        }
    }
}
