package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

/**
 * Handles the follow request; the local following list changes only on a "0000" reply.
 */
class BookFollowCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BookDetailActivity activity;

    BookFollowCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", response.code)) {
            // userId is added locally before refreshFocusState redraws the follow state.
            AppUtil.addFollowing(activity, activity.userId);
            activity.refreshFocusState();
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
