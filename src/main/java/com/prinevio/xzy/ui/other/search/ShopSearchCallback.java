/*
 * Handles one shop-search page for SearchShopFragment. On failure it stops the list's refresh and
 * load-more indicators, then either shows a retry view for the first page or rolls page back and
 * shows a toast. On a response with code "0000", page 1 replaces the list or shows the no-result
 * message, and later pages append. Load-more stays on only while a page is at least the response's
 * limit. Any other code rolls back a later page and toasts the error text from the response.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ShopSearchCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ShopBean>>> {

	final SearchShopFragment fragment;

	ShopSearchCallback(SearchShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Request httpCall, Exception e) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (fragment.page == 1) {
			fragment.showFailView(null, 0, new RetryClickListener(this));
		} else {
			// Undoing the increment from onLoadMore lets the next load-more request the same page
			// again.
			fragment.page--;
			ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
		}
	}

	@Override
	public void onSuccess(BaseBean<List<ShopBean>> shopBeanBaseBean) {
		fragment.hideLoading();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (TextUtils.equals("0000", shopBeanBaseBean.code)) {
			if (fragment.page == 1) {
				if (CollectionUtils.isEmpty(shopBeanBaseBean.data)) {
					fragment.showFailMessage("oh no!地球上找不到结果\n要不换个词儿再搜搜~", 0);
				} else {
					fragment.adapter.setItems(shopBeanBaseBean.data);
					// For example, with limit 10, a page of 7 items means no further pages, so
					// load-more turns off.
					if (CollectionUtils.size(shopBeanBaseBean.data) < shopBeanBaseBean.limit) {
						fragment.listView.setLoadMoreEnable(false);
					} else {
						fragment.listView.setLoadMoreEnable(true);
					}
				}
			} else {
				if (CollectionUtils.size(shopBeanBaseBean.data) < shopBeanBaseBean.limit) {
					fragment.listView.setLoadMoreEnable(false);
				} else {
					fragment.listView.setLoadMoreEnable(true);
				}
				fragment.adapter.addItems(shopBeanBaseBean.data);
			}
		} else {
			if (fragment.page != 1) {
				fragment.page--;
			}
			ToastUtils.showToast(fragment.getHostActivity(), shopBeanBaseBean.error);
		}
	}
}
