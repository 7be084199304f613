package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CircleBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

/**
 * One page of a topic: the topic tag refreshes the header, page 1 replaces the posts and later
 * pages append; a short page ends load-more.
 */
class LabelSharesCallback extends ResponseHandler.ResponseCallback<BaseBean<CircleBean>> {
    final CircleActivity activity;

    LabelSharesCallback(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (activity.page > 1) {
            activity.page--;
        }
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<CircleBean> bean) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            if (bean.data.label != null) {
                activity.tag = bean.data.label;
                activity.updateHeader();
            }
            if (activity.page <= 1) {
                activity.adapter.setItems(bean.data.share);
            } else {
                activity.adapter.addItems(bean.data.share);
            }
            activity.listView.setLoadMoreEnable(CollectionUtils.size(bean.data.share) >= bean.limit);
        } else {
            if (activity.page > 1) {
                activity.page--;
            }
            ToastUtils.showToast(activity, bean.error);
        }
    }
}
