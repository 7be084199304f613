/*
 * Updates SearchHospitalFragment from a paged hospital search reply, working on its page,
 * listView, adapter and host activity fields. Every reply first stops the refresh and load-more
 * indicators. With code "0000", page 1 either shows a no-results message or sets the list, and
 * later pages append to it. A network failure on page 1 shows a fail view whose retry calls
 * onRefresh(); on a later page it shows a toast.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class SearchHospitalCallback extends ResponseHandler.ResponseCallback<BaseBean<List<HospitalBean>>> {
    final SearchHospitalFragment hospitalFragment;

    SearchHospitalCallback(SearchHospitalFragment hospitalFragment) {
        this.hospitalFragment = hospitalFragment;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        hospitalFragment.listView.stopRefresh();
        hospitalFragment.listView.stopLoadMore();

        // Page numbers count from 1; a later page that fails steps page back by one, for example
        // from 5 to 4, and keeps the rows already loaded.
        if (hospitalFragment.page == 1) {
            hospitalFragment.showFailView(null, 0, new HospitalRetryListener(this));
        } else {
            hospitalFragment.page--;
            ToastUtils.showToast(hospitalFragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<HospitalBean>> bean) {
        hospitalFragment.hideLoading();
        hospitalFragment.listView.stopRefresh();
        hospitalFragment.listView.stopLoadMore();

        if (TextUtils.equals("0000", bean.code)) {
            if (hospitalFragment.page == 1) {
                if (CollectionUtils.isEmpty(bean.data)) {
                    hospitalFragment.showFailMessage("oh no!地球上找不到结果\n要不换个词儿再搜搜~", 0);
                } else {
                    // Here load-more is set before the items; with limit 10, a first page of 3
                    // hospitals turns it off.
                    if (CollectionUtils.size(bean.data) < bean.limit)
                        hospitalFragment.listView.setLoadMoreEnable(false);
                    else
                        hospitalFragment.listView.setLoadMoreEnable(true);

                    hospitalFragment.adapter.setItems(bean.data);
                }

            } else {
                if (CollectionUtils.size(bean.data) < bean.limit)
                    hospitalFragment.listView.setLoadMoreEnable(false);
                else
                    hospitalFragment.listView.setLoadMoreEnable(true);

                hospitalFragment.adapter.addItems(bean.data);
            }

        } else {
            // On an error code the server's error text is shown, and a later page steps back by one.
            if (hospitalFragment.page != 1) {
                hospitalFragment.page--;
            }
            ToastUtils.showToast(hospitalFragment.getHostActivity(), bean.error);
        }
    }
}
