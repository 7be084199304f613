/*
 * Loads a single order for the book being created. Both outcomes dismiss the loading dialog, and a
 * "0000" reply stores the order on the activity first, so fillFromOrder runs with selectedOrder
 * already in place.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.BindOrderBean;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class CreateBookOrderCallback extends ResponseHandler.ResponseCallback<BaseBean<BindOrderBean>> {

	final CreateBookActivity activity;
	
	CreateBookOrderCallback(CreateBookActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(BaseBean<BindOrderBean> result) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", result.code)) {
            activity.selectedOrder = result.data;
            activity.fillFromOrder();
        }
    }
	
}
