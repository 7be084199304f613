/*
 * Handles the subject list for SubjectPresenter and reports to SubjectView, which has its own
 * onError instead of onCodeError. Failures send "1234" with the exception message. Only a "0000"
 * result with a non-empty list reaches showSubjects. There is no paging or has-more flag, and a
 * null or empty list goes to onError with the server code.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopSubjectBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class LoadSubjectsCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ShopSubjectBean>>> {


    final SubjectPresenter presenter;

    LoadSubjectsCallback(SubjectPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        presenter.view.onError("1234", e.getMessage());
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.onError(code, message);
    }

    @Override
    public void onSuccess(BaseBean<List<ShopSubjectBean>> baseBean) {

        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null && baseBean.data.size() > 0) {

            presenter.view.showSubjects(baseBean.data);
        } else {
            presenter.view.onError(baseBean.code, "");
        }
    }
}
