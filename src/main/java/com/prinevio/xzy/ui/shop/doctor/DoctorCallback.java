/*
 * Handles the doctor detail reply requested by DoctorDetailActivity.loadDoctor. Success fills the
 * activity's header views and product list, and failure shows a retry view. Both paths hide
 * loading first.
 */
package com.prinevio.xzy.ui.shop.doctor;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class DoctorCallback extends ResponseHandler.ResponseCallback<BaseBean<DoctorBean>> {
    final DoctorDetailActivity activity;

    DoctorCallback(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        activity.hideLoading();
        // The retry listener calls loadDoctor again, which shows loading and sends a fresh
        // request.
        activity.showFailView("", 0, new DoctorRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<DoctorBean> bean) {
        activity.hideLoading();
        // Only code "0000" fills the views; other codes leave them as they were.
        if(TextUtils.equals("0000",bean.code)){
            // 79 dp in pixels, used as both sides of the avatar load.
            int avarSize = (int) DisplayUtils.dpToPx(activity, 79);
            ImageLoader.loadImage(activity, activity.avatarView, bean.data.head_img, avarSize, avarSize);
            activity.nameView.setText(bean.data.name);
            activity.positionView.setText(bean.data.position);
            activity.hospitalView.setText("坐诊医院：" + bean.data.hospital_name);
            activity.hospitalAddressView.setText("医院地址：" + bean.data.hospital_address);
            activity.descView.setText(bean.data.exp);
            activity.adapter.setItems(bean.data.shop);
        }
    }
}
