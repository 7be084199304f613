/*
 * Handles the reply that loads the full hospital list. Both outcomes stop the list's refresh, and
 * a failure shows a fail view whose retry tap calls the activity's onRefresh.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

import java.util.List;

class ChooseHospitalListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<HospitalBean>>> {

    final ChooseHospitalActivity activity;

    ChooseHospitalListCallback(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hospitalList.stopRefresh();
        activity.showFailView("", 0, new ChooseHospitalRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<List<HospitalBean>> result) {
        activity.hospitalList.stopRefresh();
        if (TextUtils.equals("0000", result.code)) {
            // A "0000" reply with no hospitals shows a message pointing to the add action in place
            // of the list, and any other code changes nothing.
            if (CollectionUtils.isEmpty(result.data))
                activity.showFailMessage("暂时没有相关数据\n点击【添加】即可添加医院", 0);
            else
                activity.hospitalAdapter.setItems(result.data);
        }
    }

}
