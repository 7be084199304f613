/*
 * Handles the reply to a hospital search and fills the activity's search list. Both failure and
 * success dismiss the loading dialog, and only a reply whose code is "0000" changes the list.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

class ChooseHospitalAddCallback extends ResponseHandler.ResponseCallback<BaseBean<List<HospitalBean>>> {

    final ChooseHospitalActivity activity;

    ChooseHospitalAddCallback(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(BaseBean<List<HospitalBean>> result) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", result.code)) {
            // An empty result becomes one new hospital holding just the trimmed search text, so
            // the typed name still shows as a list entry.
            if (CollectionUtils.isEmpty(result.data)) {
                HospitalBean hospital = new HospitalBean();
                hospital.name = activity.searchEdit.getText().toString().trim();
                List<HospitalBean> list = new ArrayList<>();
                list.add(hospital);
                activity.searchAdapter.setItems(list);
            } else
                activity.searchAdapter.setItems(result.data);
        }
    }

}
