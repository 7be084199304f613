package com.prinevio.xzy.ui.other.search;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewRight;

/**
 * Applies a sort choice from the right-hand menu.
 */
class ShopRecommendMethodListener implements MultiViewRight.OnSelectListener {
    final SearchShopFragment fragment;

    ShopRecommendMethodListener(SearchShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String showText, String value) {
        LogUtils.logDebug("devuser", "recommendMethod" + showText);
        // sort takes showText while the tab title takes value; sort is set first, so onRefresh() sees
        // the new choice.
        fragment.sort = showText;
        fragment.onRefresh();
        fragment.expandTabView.setTabText(value, 1);
        fragment.expandTabView.dismissIfShowing();
    }
}
