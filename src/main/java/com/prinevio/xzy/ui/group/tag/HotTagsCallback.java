/*
 * Receives the hot-tag response for DefaultTagsFragment and dismisses the loading dialog first on
 * every path. A "0000" code counts as success: an empty list hides the hot section, otherwise the
 * section is shown and filled. Any other code shows the server's error text, and a network failure
 * shows a generic network error.
 */
package com.prinevio.xzy.ui.group.tag;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class HotTagsCallback extends ResponseHandler.ResponseCallback<BaseBean<List<TagBean>>> {

    final DefaultTagsFragment fragment;

    HotTagsCallback(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        this.fragment.hideLoadingDialog();
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<TagBean>> baseBean) {
        this.fragment.hideLoadingDialog();
        if (TextUtils.equals("0000", baseBean.code)) {
            if (CollectionUtils.isEmpty(baseBean.data)) {
                fragment.hotLayout.setVisibility(View.GONE);
            } else {
                fragment.hotLayout.setVisibility(View.VISIBLE);
                fragment.hotAdapter.setTags(baseBean.data);
            }
        } else {
            ToastUtils.showToast(fragment.getHostActivity(), baseBean.error);
        }
    }
}
