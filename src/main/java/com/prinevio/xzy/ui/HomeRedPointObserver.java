package com.prinevio.xzy.ui;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.model.manager.unread.UnreadManager;

class HomeRedPointObserver extends UnreadManager.UnreadObserver {

    final HomeActivity activity;

    HomeRedPointObserver(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the total unread count on the person tab badge and lets PersonFragment refresh. data
     * is not read.
     */
    @Override
    public void onUnreadChanged(Object data) {
        LogUtils.logDebug("morgan", "HomeActivity UpdateRedPoint = ");
        UnreadManager.getInstance().bindBadge(activity.unreadMsgText, UnreadManager.getInstance().getTotal());
        // personFragment is null until HomeActivity.initData runs.
        if (activity.personFragment != null)
            activity.personFragment.updateUnreadBadge();
    }
}
