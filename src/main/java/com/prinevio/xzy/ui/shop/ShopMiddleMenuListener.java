/*
 * Reacts to a choice in the middle filter menu by storing the chosen id as the fragment's regionId
 * and then reloading products with it.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewLeftM;

class ShopMiddleMenuListener implements MultiViewLeftM.OnSelectListener {
    final ShopFragment fragment;

    ShopMiddleMenuListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String id) {
        LogUtils.logDebug("shopdev", "mMultiViewMiddle=" + id);
        fragment.regionId = id;
        fragment.reloadProducts();
    }
}
