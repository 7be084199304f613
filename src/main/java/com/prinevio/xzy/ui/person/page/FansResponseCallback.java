/*
 * Handles each page of the fans list response for FansActivity, writing into the activity's list
 * view, adapter and page counter. A successful first page replaces the rows, and a later page
 * appends to them. On a failure or an error code it lowers page again for any page after the
 * first, so the counter keeps pointing at the last page that loaded.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class FansResponseCallback extends ResponseHandler.ResponseCallback<BaseBean<List<UserInforBean>>> {

	final FansActivity activity;

	FansResponseCallback(FansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request call, Exception e) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// A failed first page replaces the list with a fail view whose retry calls the activity's
		// onRefresh; a failed later page keeps the shown rows and only shows a toast.
		if (activity.page == 1) {
			activity.showFailView(null, 0, new FansRetryListener(this));
		} else {
			activity.page--;
			ToastUtils.showToast(activity, R.string.net_error_info);
		}
	}

	@Override
	public void onSuccess(BaseBean<List<UserInforBean>> result) {
		activity.hideLoading();
		activity.listView.stopRefresh(); // 停止刷新
		activity.listView.stopLoadMore(); // 停止加载
		// 返回成功
		if (TextUtils.equals("0000", result.code)) {
			if (activity.page == 1) {
				if (CollectionUtils.isEmpty(result.data)) {
					activity.showFailMessage("听说多多发布说说、日记\n人气会旺哦~", 0);
				} else {
					// 设置新数据
					activity.adapter.setItems(result.data);
					// Load-more stays on only for a full page: with limit 10, 7 rows turns it off
					// and 10 rows leaves it on.
					if (CollectionUtils.size(result.data) < result.limit) {
						activity.listView.setLoadMoreEnable(false);
					} else {
						activity.listView.setLoadMoreEnable(true);
					}

				}
			} else {
				// 不足一页，加载更多设置为false
				if (CollectionUtils.size(result.data) < result.limit) {
					activity.listView.setLoadMoreEnable(false);
				} else {
					activity.listView.setLoadMoreEnable(true);
				}
				activity.adapter.addItems(result.data);
			}
		} else {
			// Page 1 is never lowered, so the counter cannot drop to 0.
			if (activity.page != 1) {
				activity.page--;
			}
			ToastUtils.showToast(activity, result.error);
		}
	}
}
