package com.prinevio.xzy.ui.person.message;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.NoticeInfoBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

/**
 * Latest title and time per notice row; the types are those of AppLauncherReceiver: 2 purchase,
 * 3 system notice, 4 message helper. A failure leaves the rows as they are.
 */
class NoticeInfoCallback extends ResponseHandler.ResponseCallback<BaseBean<NoticeInfoBean>> {
    final NoticeActivity activity;

    NoticeInfoCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<NoticeInfoBean> bean) {
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            activity.purchaseTitle.setText(bean.data.type2Title);
            activity.purchaseTime.setText(bean.data.type2Time);
            activity.systemTitle.setText(bean.data.type3Title);
            activity.systemTime.setText(bean.data.type3Time);
            activity.helperTitle.setText(bean.data.type4Title);
            activity.helperTime.setText(bean.data.type4Time);
        }
    }
}
