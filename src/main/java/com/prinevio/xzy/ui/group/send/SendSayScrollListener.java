package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.MyScrollView;

class SendSayScrollListener implements MyScrollView.ScrollChangedListener {

    final SendSayActivity activity;

    SendSayScrollListener(SendSayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (l != oldl || t != oldt)
            AppUtil.hideSoftInput(activity, activity.contentEdit);
    }

}
