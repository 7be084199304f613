/*
 * When the right menu reports a choice, flag becomes the activity's sortType and the
 * recommendMethod text labels tab 1, after which the menu closes and the list reloads.
 */
package com.prinevio.xzy.ui.index;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewRight;
import com.umeng.a.g_2;

class DiscountLimitRightMenuListener implements MultiViewRight.OnSelectListener {
    final DiscountLimitActivity activity;

    DiscountLimitRightMenuListener(DiscountLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String flag, String recommendMethod) {
        LogUtils.logDebug("kestrel", "recommendMethod" + flag);
        // Passes the activity and a string resource's text to g_2.b before sortType changes.
        g_2.b(activity, activity.getResources().getString(R.string.click_limite_discount_projects));
        // Set before onRefresh() so the new sort is in place when the reload starts.
        activity.sortType = flag;
        // The tab shows the readable label while sortType keeps the flag value that goes with it.
        activity.expandTabView.setTabText(recommendMethod, 1);
        activity.expandTabView.dismissIfShowing();
        activity.onRefresh();
    }
}
