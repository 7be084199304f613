/*
 * Receives the score reply for MyScoreActivity and writes the result straight into that activity's
 * header, adapter and fail views.
 */
package com.prinevio.xzy.ui.person;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ScoreInfoBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class ScoreInfoCallback extends ResponseHandler.ResponseCallback<BaseBean<ScoreInfoBean>> {
    final MyScoreActivity activity;
    ScoreInfoCallback(MyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        // The refresh animation is stopped first on both paths, so the list never stays spinning.
        // A failure then shows the fail view, whose retry button reloads.
        activity.listView.stopRefresh();
        activity.showFailView(null, 0, new RetryClickListener(this));
    }

    @Override
    public void onSuccess(BaseBean<ScoreInfoBean> response) {
        activity.listView.stopRefresh();
        // On a "0000" code the detail row and the total are bound, and an empty action list shows
        // a message instead of filling the adapter. Any other code only toasts the server's error
        // text.
        if (TextUtils.equals("0000", response.code)) {
            activity.scoreLayout.setOnClickListener(new ScoreDetailClickListener(this, response));
            activity.integralView.setText(response.data.integral);
            if (CollectionUtils.isEmpty(response.data.action)) {
                activity.showFailMessage("还没有颜值信息", 0);
            } else {
                activity.adapter.setItems(response.data.action);
            }
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
};
