/*
 * Hides the keyboard of the diary content editor whenever the scroll view reports a real position
 * change.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.CustomScrollView;

class ScrollListener implements CustomScrollView.ScrollListener {
    final SendBeautyDiaryActivity activity;

    ScrollListener(SendBeautyDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // Callbacks where both offsets are unchanged are ignored.
        if (l != oldl || t != oldt) {
            AppUtil.hideKeyboard(activity, activity.contentEdit);
        }
    }
    
}
