/*
 * Applies a successful like reply to the post screen: the liked flag becomes true, the icon takes
 * the selected drawable, and both count views show likeCount plus one. A non-"0000" code or a
 * network failure shows a toast instead.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class PostLikeResultCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;

    PostLikeResultCallback(PostDetailActivity activity) {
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
            // The shown number is worked out from likeCount each time, so 0 shows as 1 while the
            // field keeps its old value.
            activity.likeNumView.setText(String.valueOf(activity.likeCount + 1));
            activity.likeCountView.setText("赞 " + String.valueOf(activity.likeCount + 1));
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
