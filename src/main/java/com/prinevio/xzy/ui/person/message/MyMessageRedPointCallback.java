package com.prinevio.xzy.ui.person.message;

import com.prinevio.xzy.bean.UnReadMsgBean;
import com.prinevio.xzy.model.manager.im.ImManager;
import com.prinevio.xzy.model.manager.unread.UnreadManager;

import java.util.List;

/**
 * Red dots of the message page: comments/likes, private chat, and the three notice types together.
 */
class MyMessageRedPointCallback extends UnreadManager.UnreadObserver {
    final MyMessageActivity activity;

    MyMessageRedPointCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Count of one server type in the list UnreadManager hands on; types as in
     * AppLauncherReceiver: 1 comment/like, 2 purchase, 3 system notice, 4 message helper.
     */
    static int count(Object data, String type) {
        int sum = 0;
        if (data instanceof List) {
            for (Object item : (List<?>) data) {
                UnReadMsgBean bean = (UnReadMsgBean) item;
                if (type.equals(bean.type)) {
                    try {
                        sum += Integer.parseInt(bean.count);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return sum;
    }

    @Override
    public void onUnreadChanged(Object data) {
        UnreadManager manager = UnreadManager.getInstance();
        manager.bindBadge(activity.linkRedDot, count(data, "1"));
        manager.bindBadge(activity.redDot, ImManager.getInstance().getUnreadTotal());
        manager.bindBadge(activity.noticeRedDot, count(data, "2") + count(data, "3") + count(data, "4"));
    }
}
