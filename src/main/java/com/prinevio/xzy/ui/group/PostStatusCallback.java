package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

/**
 * Result of making the post public or private; isPublic flips only after the server accepts it,
 * so a failure message reads the unflipped value.
 */
class PostStatusCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;

    PostStatusCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, activity.isPublic ? "取消公开失败" : "公开失败");
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", response.code)) {
            activity.isPublic = !activity.isPublic;
            ToastUtils.showToast(activity, activity.isPublic ? "公开成功" : "取消公开成功");
            activity.statusIcon.setImageResource(activity.isPublic ? R.drawable.ic_unlock : R.drawable.ic_lock);
        } else {
            onFailure(null, null);
        }
    }
}
