/*
 * Lists a user's posts in a pull-to-refresh list one page at a time, with PostResponseCallback
 * filling UserPostAdapter and adjusting page. initData reads the user id, sets up the adapter and
 * requests page one. onLoadMore raises page before asking for the next page. Tapping a row opens
 * its detail by share_id.
 */
package com.prinevio.xzy.ui.person.page;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.UserPostAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.view.drag.ScrollHelper;
import com.prinevio.xzy.view.ptr.PtrListView;

public class UserPostFragment extends BaseFragment implements AdapterView.OnItemClickListener, ScrollHelper.ViewProvider, PtrListView.OnLoadMoreListener {
	/**
	 * 数据显示ListView
	 **/
	PtrListView listView;
	/**
	 * 加载适配器
	 **/
    UserPostAdapter adapter;
	/** 用户id值 **/
	String userId;
	/**
	 * 0 until reloadFirstPage sets it to 1. The response callback treats 1 as the first page.
	 */
	int page;

	public static UserPostFragment newInstance(String userId) {

		UserPostFragment fragment = new UserPostFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_listview);
		listView = (PtrListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnLoadMoreListener(this);
		AppUtil.initListView(getHostActivity(), listView);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		Bundle arguments = getArguments();
		// Needs the arguments set by newInstance; getArguments returns null otherwise.
		userId = arguments.getString("userId");

		adapter = new UserPostAdapter(getHostActivity());
		adapter.setFragment(this);
		listView.setAdapter(adapter);
		reloadFirstPage();
	}

	@Override
	public int getLoadingStyle() {
		return 0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on a position with no item are ignored.
		PostBean item = adapter.getItem(position);
		if (item != null) {
			PostDetailActivity.launchDiary(getHostActivity(), item.share_id);
		}
	}

	@Override
	public void onLoadMore() {
		// Raising page before the request lets the callback lower it again if this page fails.
		page++;
		loadPosts();
	}

	final void reloadFirstPage() {
		page = 1;
		loadPosts();
	}

	private void loadPosts() {
		ApiRequests.getShareListByUid(getHostActivity(),
				userId, page, new PostResponseCallback(this));
	}

	@Override
	public View getScrollableView() {
		return listView;
	}
}
