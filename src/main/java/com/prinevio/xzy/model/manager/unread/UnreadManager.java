package com.prinevio.xzy.model.manager.unread;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.prinevio.xzy.api.ApiUrls;
import com.prinevio.xzy.bean.UnReadMsgBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.handler.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread counts: the server's counts by message type (ApiUrls.msgCountUrl) plus the unread chat
 * messages. Observers hear of every change on the main thread, with the server's list as data.
 */
public class UnreadManager {
    private static UnreadManager instance;
    private final List<UnreadObserver> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    List<UnReadMsgBean> counts = new ArrayList<>();
    private int total;

    public abstract static class UnreadObserver {
        public abstract void onUnreadChanged(Object data);
    }

    public static synchronized UnreadManager getInstance() {
        if (instance == null) {
            instance = new UnreadManager();
        }
        return instance;
    }

    public void addObserver(UnreadObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(UnreadObserver observer) {
        observers.remove(observer);
    }

    /**
     * Asks the server for the counts; signed out, only the chat count is counted.
     */
    public void refresh(Activity activity) {
        if (AppUtil.isLogin()) {
            ResponseHandler.getInstance(activity).request(activity, ApiUrls.msgCountUrl,
                    new ArrayList<ResponseHandler.RequestParam>(), new UnreadCountCallback(this));
        } else {
            counts = new ArrayList<>();
            recalculateTotal();
        }
    }

    public int getTotal() {
        return total;
    }

    /**
     * Recounts and notifies the observers; may be called from any thread.
     */
    public void recalculateTotal() {
        int sum = 0;
        for (UnReadMsgBean bean : counts) {
            try {
                sum += Integer.parseInt(bean.count);
            } catch (NumberFormatException ignored) {
            }
        }
        try {
            sum += EMClient.getInstance().chatManager().getUnreadMsgsCount();
        } catch (RuntimeException ignored) {
        }
        total = sum;
        mainHandler.post(new NotifyObserversRunnable(this));
    }

    void notifyObservers() {
        for (UnreadObserver observer : new ArrayList<>(observers)) {
            observer.onUnreadChanged(counts);
        }
    }

    /**
     * The badge shows the count (99+ above 99) and hides at 0.
     */
    public void bindBadge(TextView badge, int count) {
        if (badge == null) {
            return;
        }
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
