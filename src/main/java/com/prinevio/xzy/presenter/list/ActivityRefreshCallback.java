/*
 * Handles a refresh response for the activity list, replacing the view's items, where the
 * load-more callback appends them.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ActivityRefreshCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ActivityBean>>> {

    final ActivityPresenter presenter;

    ActivityRefreshCallback(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        presenter.view.onCodeError("", exception.getMessage());
    }

    @Override
    public void onError(String code, String msg) {
        presenter.view.onCodeError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<List<ActivityBean>> bean) {
        // A null data list shows the empty state whatever the code; only a non-null list with a
        // code other than "0000" is reported as an error.
        if (!TextUtils.equals("0000", bean.code) || bean.data == null) {
            if (bean.data == null) {
                presenter.view.showEmpty();
            } else
                presenter.view.onCodeError(bean.code, "");
        } else {
            // Same end-of-list rule as loading more: fewer items than bean.limit means no further
            // page.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.refreshItems(bean.data);
        }
    }

}
