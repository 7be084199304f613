/*
 * When a value is picked in the left filter menu, it becomes the activity's province, is shown on
 * tab 0, the open menu is closed and the list reloads.
 */
package com.prinevio.xzy.ui.index;

import android.util.Log;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;
import com.umeng.a.g_2;

class DiscountLimitLeftMenuListener implements MultiViewLeft.OnSelectListener {
    final DiscountLimitActivity activity;

    DiscountLimitLeftMenuListener(DiscountLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String data) {
        Log.d("kestrel", "mMultiViewLeft=" + data);
        // Passes the activity and a string resource's text to g_2.b before any state changes.
        g_2.b(activity, activity.getResources().getString(R.string.click_limite_discount_address));
        // Set before onRefresh() so the new province is in place when the reload starts.
        activity.province = data;
        activity.expandTabView.setTabText(data, 0);
        activity.expandTabView.dismissIfShowing();
        activity.onRefresh();
    }
}
