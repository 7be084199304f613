/*
 * Fills SearchMoreFragment's combined search screen from one reply with three sections:
 * encyclopedia, doctor and user. Each non-empty section is shown and its adapter set, and each
 * empty one is hidden. A network failure shows a fail view whose retry reruns loadResults(). A
 * reply whose code is not "0000" changes nothing beyond ending the pull and hiding the loading
 * view.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.SearchMoreBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class SearchMoreCallback extends ResponseHandler.ResponseCallback<BaseBean<SearchMoreBean>> {
    final SearchMoreFragment fragment;

    SearchMoreCallback(SearchMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        // ptrLayout.refreshComplete() runs on failure and on success alike.
        fragment.ptrLayout.refreshComplete();
        fragment.showFailView(null, 0, new SearchMoreRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<SearchMoreBean> bean) {
        fragment.hideLoading();
        fragment.ptrLayout.refreshComplete();

        // bean.data is read without a null check, so a "0000" reply has to carry a data object.
        if (TextUtils.equals("0000", bean.code)) {

            // counts the sections that came back empty
            int failSize = 0;

            if (!CollectionUtils.isEmpty(bean.data.wikipedia)) {
                fragment.baikeLayout.setVisibility(View.VISIBLE);
                fragment.baikeAdapter.setItems(bean.data.wikipedia);
            } else {
                fragment.baikeLayout.setVisibility(View.GONE);
                failSize++;
            }

            if (!CollectionUtils.isEmpty(bean.data.doctor)) {
                fragment.doctorLayout.setVisibility(View.VISIBLE);
                fragment.doctorAdapter.setItems(bean.data.doctor);
            } else {
                fragment.doctorLayout.setVisibility(View.GONE);
                failSize++;
            }

            if (!CollectionUtils.isEmpty(bean.data.user)) {
                fragment.userLayout.setVisibility(View.VISIBLE);
                fragment.userAdapter.setItems(bean.data.user);
            } else {
                fragment.userLayout.setVisibility(View.GONE);
                failSize++;
            }

            // The no-results message appears only when all three sections were empty; if two are
            // empty, for example doctors and users, only the encyclopedia list stays visible.
            if (failSize == 3) {
                fragment.showFailMessage("oh no!地球上找不到结果\n要不换个词儿再搜搜~", 0);
            }
        }
    }
}
