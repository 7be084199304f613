/*
 * Lists a user's diary books in a swipe-menu list, loading one page at a time into
 * UserDiaryBookAdapter through UserDiaryLoadCallback. page starts at 1; reloadFirstPage resets it,
 * and onLoadMore raises it before each request. Only a list that belongs to the logged-in user
 * gets a swipe menu, and confirmDelete opens a delete confirmation for one row.
 */
package com.prinevio.xzy.ui.person.page;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.UserDiaryBookAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;
import com.prinevio.xzy.view.drag.ScrollHelper;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.prinevio.xzy.view.swipe.SwipeMenuListView;

public class UserDiaryFragment extends BaseFragment implements AdapterView.OnItemClickListener, ScrollHelper.ViewProvider, PtrListView.OnLoadMoreListener {
	/** 数据显示ListView **/
	SwipeMenuListView listView;
	/** 加载适配器 **/
    UserDiaryBookAdapter adapter;

	String userId;
	private DeleteConfirmDialog deleteDialog;

	/**
	 * Page number sent with the next request; 1 marks the first page.
	 */
	int page = 1;

	public static UserDiaryFragment newInstance(String userId) {
		
		UserDiaryFragment fragment = new UserDiaryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_user_diary);
		listView = (SwipeMenuListView) findViewById(R.id.listview);
		listView.setDivider(new ColorDrawable(Color.WHITE));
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

		adapter = new UserDiaryBookAdapter(getHostActivity());

		// The owner check passes only for a logged-in user whose uid, as a string, equals userId;
		// BaseApp.user may be null when logged out.
		boolean isOwnerUser = BaseApp.user != null
				&& TextUtils.equals(userId, BaseApp.user.uid + "");

		if (isOwnerUser) {
			UserDiarySwipeMenuCreator creator = new UserDiarySwipeMenuCreator(
					this);
			listView.setMenuCreator(creator);
			listView.setOnMenuItemClickListener(new UserDiaryMenuItemClickListener(this));
		}
		// The adapter is set after the menu setup, and the first page is then requested.
		listView.setAdapter(adapter);
		reloadFirstPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DiaryBookBean item = adapter.getItem(position);
		if (item != null) {
			BookDetailActivity.start(getHostActivity(), item.diary_id);
		}
	}

	/**
	 * Builds a new dialog each time for the item and position clicked and keeps the latest one in
	 * deleteDialog; UserDiaryDeleteConfirm receives both.
	 */
	final void confirmDelete(int position) {
		final DiaryBookBean item = adapter.getItem(position);
		// 每次按所点的条目新建对话框
		DeleteConfirmDialog deleteDialog = new DeleteConfirmDialog(
				getHostActivity(), "", "确定删除日记本？", "确定",
				new UserDiaryDeleteConfirm(this, item, position));
		this.deleteDialog = deleteDialog;
		deleteDialog.show();
	}

	@Override
	public void onLoadMore() {
		// Raising page before the request lets a failed page be rolled back by the response
		// handling.
		page++;
		loadDiaries();
	}

	final void reloadFirstPage() {
		page = 1;
		loadDiaries();
	}

	@Override
	public int getLoadingStyle() {
		return 0;
	}

	private void loadDiaries() {
		ApiRequests.getDiaryListByUid(getHostActivity(),
				userId, page, new UserDiaryLoadCallback(this));
	}

	@Override
	public View getScrollableView() {
		return listView;
	}
}
