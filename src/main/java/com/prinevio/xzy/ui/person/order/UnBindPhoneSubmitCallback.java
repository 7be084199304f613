/*
 * Handles the reply to the unbind request: it hides the loading dialog first, then reports the
 * outcome in a toast.
 */
package com.prinevio.xzy.ui.person.order;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class UnBindPhoneSubmitCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final UnBindPhoneActivity activity;

    UnBindPhoneSubmitCallback(UnBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpcall, Exception exception) {
      activity.hideLoadingDialog();
        // A request failure shows a fixed message saying that unbinding the phone number failed.
        ToastUtils.showToast(activity, "解绑手机号码失败");
    }

    @Override
    public void onSuccess(BaseBean<String> basebean) {
      activity.hideLoadingDialog();
        if (TextUtils.equals("0000", basebean.code)) {
            ToastUtils.showToast(activity, basebean.info);
          // -1 is RESULT_OK, so the caller sees success once this screen finishes.
          activity.setResult(-1);
          activity.finish();
        } else {
            ToastUtils.showToast(activity, basebean.error);
        }
    }
}
