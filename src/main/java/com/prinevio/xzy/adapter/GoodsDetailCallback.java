/*
 * Handles the order-detail response requested by OrderAdapter.resubmitOrder. On success it turns
 * the returned goods detail into a SubmitOrderBean and opens SubmitOrderActivity. On failure it
 * shows the network-error toast. The owning adapter supplies both the activity and the package
 * lookup.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.bean.SubmitOrderBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.shop.order.SubmitOrderActivity;
import okhttp3.Request;

class GoodsDetailCallback extends ResponseHandler.ResponseCallback<BaseBean<GoodsDetailBean>> {

    final OrderAdapter adapter;

    GoodsDetailCallback(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Failures are reported to the user so the resubmit tap gives feedback.
     */
    @Override
    public void onFailure(Request httpCall, Exception e) {
        ToastUtils.showToast(adapter.getActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<GoodsDetailBean> bean) {
        // A null response or null data opens nothing, so the tap then has no visible effect.
        if (null != bean && null != bean.data) {
            // The option comes from findSelectedOption and is null when no product option name
            // matches selectedPackage; it is passed on unchanged.
            SubmitOrderBean submitOrderBean = new SubmitOrderBean(bean.data.id, bean.data.img,
                    bean.data.isDiscount, adapter.findSelectedOption(bean.data),
                    bean.data.hospital.address, bean.data.title, bean.data.pay);
            ActivityNavigator.startActivity(adapter.getActivity(), SubmitOrderActivity.class,
                    SubmitOrderActivity.buildArguments(submitOrderBean));
        }
    }
}
