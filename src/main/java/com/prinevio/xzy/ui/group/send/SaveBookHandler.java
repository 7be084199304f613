/*
 * Handles the reply to saving a diary book: the loading dialog is hidden on every outcome, and on
 * success the editor closes with RESULT_OK for its caller.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class SaveBookHandler extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final EditBookActivity activity;

    SaveBookHandler(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> data) {
        activity.hideLoadingDialog();
        // RESULT_OK is set only for code "0000". Other codes leave the screen open and show
        // an error message.
        if (TextUtils.equals("0000", data.code)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, data.error);
        }
    }

}
