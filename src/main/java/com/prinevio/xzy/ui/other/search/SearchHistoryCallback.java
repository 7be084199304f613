/*
 * Fills SearchHistoryFragment's recommendation adapter from a list of strings when the reply code
 * is "0000". Any other code, and any network failure, leaves the fragment untouched because
 * onFailure does nothing.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class SearchHistoryCallback extends ResponseHandler.ResponseCallback<BaseBean<List<String>>> {

    final SearchHistoryFragment historyFragment;

    SearchHistoryCallback(SearchHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {

    }

    @Override
    public void onSuccess(BaseBean<List<String>> bean) {
        if (TextUtils.equals("0000", bean.code))
            historyFragment.recommendAdapter.setItems(bean.data);
    }
}
