/*
 * Handles the response of the project introduction request for ProjectIntroductionFragment. A
 * usable response is stored on the fragment and rendered; anything else shows the fragment's empty
 * state with the fallback text given at construction.
 */
package com.prinevio.xzy.ui.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopIntroductionBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class IntroductionLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<ShopIntroductionBean>> {
    final ProjectIntroductionFragment fragment;
    final String fallbackText;

    IntroductionLoadCallback(ProjectIntroductionFragment fragment, String fallbackText) {
        this.fragment = fragment;
        this.fallbackText = fallbackText;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        fragment.showEmpty(fallbackText);
    }

    @Override
    public void onSuccess(BaseBean<ShopIntroductionBean> baseBean) {
        // Only code "0000" with non-null data counts as success; any other code, or null data,
        // takes the same empty path as a network failure.
        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null) {
            // Stored before rendering so ProjectDetailClickListener can open the detail page from
            // it.
            fragment.introduction = baseBean.data;
            fragment.hideLoading();
            fragment.webView.loadDataWithBaseURL(null, baseBean.data.desc, "text/html", "utf-8", null);
            fragment.projectNameText.setText(baseBean.data.cName);
        } else {
            fragment.showEmpty(fallbackText);
        }
    }
}
