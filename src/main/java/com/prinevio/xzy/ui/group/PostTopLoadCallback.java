/*
 * Loads the article variant of the post screen. On success it formats each comment's creatdate,
 * fills the comment adapter and calls bindArticle. Any non-"0000" code shows a fail view with the
 * server's error, and a network failure shows one with no message.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.bean.PostTopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class PostTopLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<PostTopBean>> {
    final PostDetailActivity activity;

    PostTopLoadCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showFailView(null, 0, new PostTopRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<PostTopBean> response) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", response.code)) {
            // An empty or null comment list skips both the date rewrite and the adapter update.
            if (!CollectionUtils.isEmpty(response.data.comment)) {
                for (CommentBean item : response.data.comment) {
                    // Appending "000" converts seconds to milliseconds, so "42" becomes 42000
                    // before the activity's dateFormat turns it into text.
                    item.creatdate = activity.dateFormat.format(ValueParser.parseLong(item.creatdate + "000", System.currentTimeMillis()));
                }
                activity.commentAdapter.setItems(response.data.comment);
            }
            activity.bindArticle(response.data);
        } else {
            activity.showFailView(response.error, 0, new PostTopRetryListener(this));
        }
    }
}
