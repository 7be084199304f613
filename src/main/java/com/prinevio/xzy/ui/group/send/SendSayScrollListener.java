/*
 * Hides the keyboard for the content box whenever the scroll view actually moves; a callback with
 * unchanged offsets on both axes does nothing.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.CustomScrollView;

class SendSayScrollListener implements CustomScrollView.ScrollListener {

    final SendSayActivity activity;

    SendSayScrollListener(SendSayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        if (l != oldl || t != oldt)
            AppUtil.hideKeyboard(activity, activity.contentEdit);
    }

}
