/*
 * On each unread change, sums the counts per type with MyMessageRedPointCallback.count and binds
 * each badge separately: type 3 to the system notice dot, 2 to purchases and 4 to the message
 * helper. Data that is not a List gives 0 for all three.
 */
package com.prinevio.xzy.ui.person.message;

import com.prinevio.xzy.model.manager.unread.UnreadManager;

/**
 * Red dots of the notice page: system notices, purchases and the message helper.
 */
class NoticeRedPointCallback extends UnreadManager.UnreadObserver {
    final NoticeActivity activity;

    NoticeRedPointCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnreadChanged(Object data) {
        UnreadManager manager = UnreadManager.getInstance();
        manager.bindBadge(activity.noticeRedDot, MyMessageRedPointCallback.count(data, "3"));
        manager.bindBadge(activity.purchaseRedDot, MyMessageRedPointCallback.count(data, "2"));
        manager.bindBadge(activity.helperRedDot, MyMessageRedPointCallback.count(data, "4"));
    }
}
