/*
 * Receives page events from the hospital web presenter for HospitalDetailActivity. Only a page
 * start does anything, and it shows a fixed loading toast each time.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.HospitalDetailPresenter;

class HospitalWebListener implements HospitalDetailPresenter.WebViewListener {
    final HospitalDetailActivity activity;

    HospitalWebListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // activity is set once in the constructor, so this check only guards a null passed at
        // construction.
        if (activity != null) {
            ToastUtils.showToast(activity, "正在加载...");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void javascriptEventAction(int code, String secondCode, String data) {
    }
}
