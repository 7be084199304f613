package com.prinevio.xzy.model.manager.unread;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UnReadMsgBean;
import com.prinevio.xzy.handler.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * On success the counts are replaced; on failure the old ones stay.
 */
class UnreadCountCallback extends ResponseHandler.ResponseCallback<BaseBean<List<UnReadMsgBean>>> {
    final UnreadManager manager;

    UnreadCountCallback(UnreadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(BaseBean<List<UnReadMsgBean>> bean) {
        if (TextUtils.equals("0000", bean.code)) {
            manager.counts = bean.data != null ? bean.data : new ArrayList<UnReadMsgBean>();
            manager.recalculateTotal();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
    }
}
