/*
 * Applies a choice from the right-hand sort menu. The key becomes the fragment's sortType and
 * products reload, then the third tab (index 2) shows the chosen text and the open menu is closed.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewRight;

class ShopRecommendMenuListener implements MultiViewRight.OnSelectListener {
    final ShopFragment fragment;

    ShopRecommendMenuListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String key, String showText) {
        LogUtils.logDebug("shopdev", "recommendMethod" + key);
        fragment.sortType = key;
        fragment.reloadProducts();
        fragment.expandTabView.setTabText(showText, 2);
        fragment.expandTabView.dismissIfShowing();
    }
}
