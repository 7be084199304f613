/*
 * Handles each page of a user's post list response for UserPostFragment, writing into its list
 * view, adapter and page counter. A failed or rejected page after the first lowers page again. A
 * failed first page shows a fail view whose retry reloads from page one.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class PostResponseCallback extends ResponseHandler.ResponseCallback<BaseBean<List<PostBean>>> {
	final UserPostFragment fragment;

	PostResponseCallback(UserPostFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Request call, Exception e) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();

		if (fragment.page == 1) {
			fragment.showFailView(null, 0, new PostRetryListener(this));
		} else {
			fragment.page--;
			ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
		}
	}

	@Override
	public void onSuccess(BaseBean<List<PostBean>> result) {
		fragment.hideLoading();
		fragment.listView.stopRefresh(); // 停止刷新
		fragment.listView.stopLoadMore(); // 停止加载
		// 返回成功
		if (TextUtils.equals("0000", result.code)) {
			if (fragment.page == 1) {
				if (CollectionUtils.isEmpty(result.data)) {
					// An empty first page shows a prompt to share when the viewer is logged in and
					// looking at their own uid, and a nothing-here message otherwise. The login
					// check comes first, so BaseApp.user is read only after isLogin returns true.
					if (AppUtil.isLogin()
							&& TextUtils.equals(fragment.userId, BaseApp.user.uid + "")) {
						fragment.showFailMessage("矮油，一片荒凉哦~\n您的小伙伴都在期待您分享日记呢~", 0);
					} else {
						fragment.showFailMessage("这个人很懒\n什么都没有留下~", 0);
					}

				} else {
					// 设置新数据
					fragment.adapter.setItems(result.data);
					// 不足一页，加载更多设置为false
					if (CollectionUtils.size(result.data) < result.limit) {
						fragment.listView.setLoadMoreEnable(false);
					} else {
						fragment.listView.setLoadMoreEnable(true);
					}
				}
			} else {
				// 不足一页，加载更多设置为false
				if (CollectionUtils.size(result.data) < result.limit) {
					fragment.listView.setLoadMoreEnable(false);
				} else {
					fragment.listView.setLoadMoreEnable(true);
				}
				fragment.adapter.addItems(result.data);
			}
		} else {
			// An error code rolls back page only for later pages, and the server's error text is
			// shown as a toast.
			if (fragment.page != 1) {
				fragment.page--;
			}
			ToastUtils.showToast(fragment.getHostActivity(), result.error);
		}
	}
}
