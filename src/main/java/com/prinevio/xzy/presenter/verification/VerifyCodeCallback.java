/*
 * Reports the result of a send-code request to a VerifyCodeView. Code "0000" passes bean.info to
 * onCodeSent. Code "0022" reports the code and error text and also toasts the error. Code "0520"
 * calls onLimitReached. A request exception calls onFailure when a view is set, and any other code
 * produces no callback.
 */
package com.prinevio.xzy.presenter.verification;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class VerifyCodeCallback extends ResponseHandler.ResponseCallback<BaseBean>{

    final VerifyCodePresenter presenter;

    VerifyCodeCallback(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        if (presenter.view != null) {
            presenter.view.onFailure();
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (TextUtils.equals("0000", bean.code)) {
            presenter.view.onCodeSent(bean.info);
        }else if (TextUtils.equals("0022", bean.code)) {
            presenter.view.onCodeError(bean.code, bean.error);
            ToastUtils.showToast(presenter.context, bean.error);
        } else if (TextUtils.equals("0520", bean.code)){
            presenter.view.onLimitReached();
        }
    }
}
