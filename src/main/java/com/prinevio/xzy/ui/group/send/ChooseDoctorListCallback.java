/*
 * Handles the reply that loads the full doctor list into the activity. Both outcomes first stop
 * the list's refresh, and a failure shows a fail view whose retry tap reloads through the
 * activity's onRefresh.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

import java.util.List;

class ChooseDoctorListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DoctorBean>>> {

    final ChooseDoctorActivity activity;

    ChooseDoctorListCallback(ChooseDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.doctorList.stopRefresh();
        activity.showFailView("", 0, new ChooseDoctorRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<List<DoctorBean>> result) {
        activity.doctorList.stopRefresh();
        activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {
            // A "0000" reply with no doctors shows a message pointing to the add action in place
            // of the list, and any other code changes nothing.
            if (CollectionUtils.isEmpty(result.data))
                activity.showFailMessage("暂时没有相关数据\n点击【添加】即可添加医生", 0);
            else
                activity.doctorAdapter.setItems(result.data);
        }
    }

}
