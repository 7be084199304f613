/*
 * Reacts to a choice in the left filter menu by storing the chosen id as the fragment's projectId
 * and reloading products.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;

class ShopLeftMenuListener implements MultiViewLeft.OnSelectListener {
    final ShopFragment fragment;

    ShopLeftMenuListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String id) {
        LogUtils.logDebug("shopdev", "mMultiViewLeft=" + id);
        // Set before reloadProducts so the reload sees the new filter.
        fragment.projectId = id;
        fragment.reloadProducts();
    }
}
