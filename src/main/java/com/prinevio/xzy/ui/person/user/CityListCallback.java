/*
 * Receives the city list for EditUserActivity and opens the city dialog once the list arrives.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class CityListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<CityBean>>> {

    final EditUserActivity activity;

    CityListCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        // The loading indicator is hidden on both paths, so a failed request doesn't leave it
        // showing.
        activity.hideLoading();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<CityBean>> response) {
        activity.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            // cities is stored before showCityDialog is called. A reply with a code other than
            // "0000" only hides the loading indicator and shows no message.
            activity.cities = response.data;
            activity.showCityDialog();
        }
    }

}
