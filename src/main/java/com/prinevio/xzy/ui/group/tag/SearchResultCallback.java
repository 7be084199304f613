/*
 * Applies a tag search response to TagResultFragment. With a "0000" code and no results, it hides
 * the list, shows a not-found message naming the keyword, and sets useInputAsTag so a later tap
 * adds the typed text itself. With results, it fills and shows the list and clears that flag.
 * Other codes and request failures leave the screen unchanged.
 */
package com.prinevio.xzy.ui.group.tag;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class SearchResultCallback extends ResponseHandler.ResponseCallback<BaseBean<List<String>>> {

    final TagResultFragment fragment;
    /**
     * Captured at request time, so the message names what was searched even if the box has changed
     * since.
     */
    final String keyword;

    SearchResultCallback(TagResultFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(Request call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<List<String>> baseBean) {
        if (TextUtils.equals("0000", baseBean.code)) {
            if (CollectionUtils.isEmpty(baseBean.data)) {
                fragment.useInputAsTag = true;
                fragment.showFailMessage("地球上搜不到\""
                        + keyword + "\"\n换个词儿搜搜吧~", 0);
                fragment.listView.setVisibility(View.GONE);
            } else {
                fragment.useInputAsTag = false;
                fragment.hideLoading();
                fragment.resultAdapter.setItems(baseBean.data);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
