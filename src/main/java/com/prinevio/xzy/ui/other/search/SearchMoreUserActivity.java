/*
 * Full paginated list of user results for one keyword, opened from the user "look more" footer of
 * SearchMoreFragment. start passes the keyword in the "key" extra, and initData reads it and
 * starts the first refresh. Refresh resets page to 1 and load-more advances it, and loadResults
 * sends both with a UserSearchCallback. A row click opens that user's profile by user_id.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.UserListAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.ptr.PtrListView;

public class SearchMoreUserActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

	PtrListView listView;

	UserListAdapter adapter;

	String keyword;

	/**
	 * 1-based page number, changed only by onRefresh and onLoadMore, always before a request is
	 * sent.
	 */
	int page = 1;

	public static void start(Context context, String keyword) {
		Intent it = new Intent(context, SearchMoreUserActivity.class);
		it.putExtra("key", keyword);
		context.startActivity(it);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.activity_search_more_baike);
		showBackButton();
		listView = (PtrListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		keyword = getIntent().getStringExtra("key");
		setTitleText(keyword + "相关用户");
		adapter = new UserListAdapter(this);
		listView.setAdapter(adapter);
		// The keyword must be read before this, because the load it starts sends the keyword
		// field.
		listView.autoRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppUtil.openUserProfile(this, adapter.getItem(position).user_id);
	}

	@Override
	public void onLoadMore() {
		// For example, after page 1 has loaded, this requests page 2.
		page++;
		loadResults();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadResults();
	}

	private void loadResults() {
		ApiRequests.searchUser(this, keyword, page, new UserSearchCallback(this));
	}
}
