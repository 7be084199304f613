/*
 * Receives the next page of message-helper entries, appending it when the code is "0000" and the
 * list is non-empty, and otherwise calling onCodeError.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.MsgHelperBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class MsgHelperLoadMoreCallback extends ResponseHandler.ResponseCallback<BaseBean<List<MsgHelperBean>>> {

    final MsgHelperPresenter presenter;

    MsgHelperLoadMoreCallback(MsgHelperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        // A transport failure has no server code, so the fixed code "1234" is sent with the
        // exception message.
        presenter.view.onCodeError("1234", exception.getMessage());
    }

    @Override
    public void onError(String code, String msg) {
        presenter.view.onCodeError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<List<MsgHelperBean>> bean) {
        if (!TextUtils.equals("0000", bean.code) || null == bean.data || bean.data.size() <= 0) {
            presenter.view.onCodeError(bean.code, "");
        } else {
            // hasMore is settled before the items are appended; fewer than bean.limit items, say 3
            // of 15, means this was the last page.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.appendItems(bean.data);
        }
    }

}
