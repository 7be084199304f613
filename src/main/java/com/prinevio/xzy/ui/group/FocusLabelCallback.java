package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

/**
 * Follow of the topic: on success the tag is marked followed and the header hides the button.
 */
class FocusLabelCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final CircleActivity activity;

    FocusLabelCallback(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", bean.code)) {
            if (activity.tag != null) {
                activity.tag.is_focus = 1;
                activity.updateHeader();
            }
        } else {
            ToastUtils.showToast(activity, bean.error);
        }
    }
}
