/*
 * Handles the reply to liking the open post. On a "0000" code it sets liked, switches the icon to
 * the selected drawable and shows the count plus one in both count views. Other codes and failures
 * only show a toast.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class PostLikeCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;

    PostLikeCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (TextUtils.equals("0000", response.code)) {
            activity.liked = true;
            activity.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like_big_sel));
            // likeCount itself is not changed: with likeCount 7, both views show 8, the second one
            // after the fixed prefix.
            activity.likeNumView.setText(String.valueOf(activity.likeCount + 1));
            activity.likeCountView.setText("赞 " + String.valueOf(activity.likeCount + 1));
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
