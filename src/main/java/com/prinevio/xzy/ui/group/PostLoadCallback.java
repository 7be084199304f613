/*
 * Loads a post's detail into PostDetailActivity. On success it rewrites each comment's creatdate
 * in the activity's date format, fills the comment adapter, binds the post and may scroll to the
 * comments. Code "0039" shows the error and closes the screen. Any other code, or a network
 * failure, shows a fail view whose retry calls onRefresh.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class PostLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<PostBean>> {
    final PostDetailActivity activity;

    PostLoadCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showFailView(null, 0, new PostRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<PostBean> response) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", response.code)) {
            // An empty or null comment list leaves the adapter's current items in place.
            if (!CollectionUtils.isEmpty(response.data.comments)) {
                for (CommentBean item : response.data.comments) {
                    // Appending "000" turns a seconds value into milliseconds, so "1700" becomes
                    // 1700000 before formatting.
                    item.creatdate = activity.dateFormat.format(ValueParser.parseLong(item.creatdate + "000", System.currentTimeMillis()));
                }
                activity.commentAdapter.setItems(response.data.comments);
            }
            activity.bindDiary(response.data);
            if (activity.showComments) {
                // With showComments set, the list jumps to position 2.
                activity.listView.setSelection(2);
            }
        } else if (TextUtils.equals("0039", response.code)) {
            ToastUtils.showToast(activity, response.error);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, response.error);
            activity.showFailView(null, 0, new PostRetryListener(this));
        }
    }
}
