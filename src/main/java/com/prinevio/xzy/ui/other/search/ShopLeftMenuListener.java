package com.prinevio.xzy.ui.other.search;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;

/**
 * Applies an area choice from the left-hand menu.
 */
class ShopLeftMenuListener implements MultiViewLeft.OnSelectListener {
    final SearchShopFragment fragment;

    ShopLeftMenuListener(SearchShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String leftValue) {
        LogUtils.logDebug("devuser", "mMultiViewLeft=" + leftValue);
        // area is set before onRefresh(), so the reload sees the new value.
        fragment.area = leftValue;
        fragment.onRefresh();
    }
}
