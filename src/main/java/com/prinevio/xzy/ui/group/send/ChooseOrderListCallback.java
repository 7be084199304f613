/*
 * Handles the reply that loads the user's order list into the activity. Both outcomes stop the
 * list's refresh, and a failure shows a fail view whose retry tap calls the activity's onRefresh.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.BindOrderBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

import java.util.List;

class ChooseOrderListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<BindOrderBean>>> {

    final ChooseOrderActivity activity;

    ChooseOrderListCallback(ChooseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.orderList.stopRefresh();
        activity.showFailView("", 0, new ChooseOrderRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<List<BindOrderBean>> result) {
        activity.orderList.stopRefresh();
        if (TextUtils.equals("0000", result.code)) {
            // A "0000" reply whose list has size 0, as counted by CollectionUtils.size, shows a
            // no-orders message in place of the list, and other codes change nothing.
            if (CollectionUtils.size(result.data) == 0)
                activity.showFailMessage("您还没有消费过，沒有任何订单信息", 0);
            else
                activity.orderAdapter.setItems(result.data);
        }
    }

}
