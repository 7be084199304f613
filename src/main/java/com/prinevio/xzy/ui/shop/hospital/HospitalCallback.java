/*
 * Handles the hospital reply requested by HospitalIntroductionActivity.initListeners. A "0000"
 * reply with data stores the hospital, its phone number and its description URL for the share,
 * call and description listeners. It then fills the header, photo grid, doctor list and goods
 * list. Failures and other replies show a fail view whose button re-runs initListeners.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ImageFlowAdapter;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class HospitalCallback extends ResponseHandler.ResponseCallback<BaseBean<HospitalBean>> {
    final HospitalIntroductionActivity activity;

    HospitalCallback(HospitalIntroductionActivity hospitalActivity) {
        activity = hospitalActivity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        // The fail view uses a fixed message and image, and its button requests the hospital
        // again.
        activity.showFailView("\u6682\u65e0\u6b64\u533b\u9662\u76f8\u5173\u4fe1\u606f", R.drawable.toy1,
                new HospitalRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<HospitalBean> bean) {
        // Both checks are required, because every line below reads from bean.data.
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            activity.hideLoading();
            activity.hospital = bean.data;
            activity.phone = bean.data.tel;
            activity.descUrl = bean.data.hospital_desc_url;
            // The logo is loaded at logoSize wide by avatarSize high, and both are 50 dp.
            ImageLoader.loadImage(activity, activity.logoView, bean.data.logo, activity.logoSize,
                    activity.avatarSize);
            activity.nameView.setText(bean.data.name);
            activity.placeView.setText(bean.data.address);
            activity.descView.setText(bean.data.desc);
            // An empty opening-time string hides the row instead of showing a blank line.
            if (TextUtils.isEmpty(bean.data.time)) {
                activity.timeView.setVisibility(View.GONE);
            } else {
                activity.timeView.setText(bean.data.time);
            }
            // spacing and imageWidth come from initData and fit three photos per row.
            activity.imagesLayout.setHorizontalSpacing(activity.spacing);
            ImageFlowAdapter adapter = new ImageFlowAdapter(activity, activity.imageWidth);
            adapter.setItems(bean.data.cover);
            activity.imagesLayout.setAdapter(adapter);
            // With no doctors the whole doctor section is hidden.
            if (bean.data.doctors != null && bean.data.doctors.size() > 0) {
                activity.doctorAdapter.setItems(bean.data.doctors);
            } else {
                activity.doctorSection.setVisibility(View.GONE);
            }
            activity.goodsAdapter.setItems(bean.data.shops);
            // Returns the scroll view to the top once the content is filled.
            activity.scrollView.smoothScrollTo(0, 0);
        } else {
            activity.showFailView("\u6682\u65e0\u6b64\u533b\u9662\u76f8\u5173\u4fe1\u606f", R.drawable.toy1,
                    new HospitalReloadListener(this));
        }
    }
}
