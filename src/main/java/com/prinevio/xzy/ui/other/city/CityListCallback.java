/*
 * Receives the city-list response for CityListActivity and hides its loading view on failure and
 * on success. When the code is "0000" it first matches the located city against the data and then
 * appends the cities to the adapter.
 */
package com.prinevio.xzy.ui.other.city;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class CityListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<CityBean>>> {
    final CityListActivity activity;

    CityListCallback(CityListActivity cityListActivity) {
        activity = cityListActivity;
    }

    @Override
    public void onFailure(Request call, Exception error) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(BaseBean<List<CityBean>> bean) {
        activity.hideLoading();
        // Any other code leaves the list as it was and shows no message.
        if (TextUtils.equals("0000", bean.code)) {
            activity.matchLocationCity(bean.data);
            activity.adapter.addItems(bean.data);
        }
    }
}
