/*
 * Turns the response of the shop city request into a single ProvinceView call. A bean whose code
 * equals "0000" delivers its data through onProvincesLoaded; a null bean, any other code or a
 * request exception ends in onProvincesFailed. The view is read from the presenter that created
 * this callback.
 */
package com.prinevio.xzy.presenter.catalog;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ProvinceCallback extends ResponseHandler.ResponseCallback<BaseBean<List<Province>>> {

    final ProvincePresenter presenter;

    ProvinceCallback(ProvincePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<List<Province>> bean) {
        if (bean == null && presenter.view != null) {
            presenter.view.onProvincesFailed();
        }else if (bean != null && TextUtils.equals("0000", bean.code)) {
            // bean.data is handed over as is, so the view may receive a null list.
            presenter.view.onProvincesLoaded(bean.data);
        }else {
            presenter.view.onProvincesFailed();
        }
    }

    /**
     * Request errors are reported to the view as a failed load.
     */
    @Override
    public void onFailure(Request call, Exception e) {
        // A presenter built with a null view gets no report for a request exception.
        if (presenter.view != null) {
            presenter.view.onProvincesFailed();
        }
    }
}
