/*
 * Full paginated list of wiki results for one keyword, opened from the "look more" footer of
 * SearchMoreFragment. start passes the keyword in the "key" extra, and initData reads it and
 * starts the first refresh. The list's refresh and load-more callbacks set the page field before
 * loadResults sends keyword and page with a BaikeSearchCallback.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.WikiListAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.WikiBean;
import com.prinevio.xzy.ui.index.project.ProjectDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class SearchMoreBaikeActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

	PtrListView listView;

	WikiListAdapter adapter;

	String keyword;

	/**
	 * 1-based page number; onRefresh resets it to 1 and onLoadMore advances it before each
	 * request.
	 */
	int page = 1;

	public static void start(Context context, String keyword) {
		Intent it = new Intent(context, SearchMoreBaikeActivity.class);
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
		setTitleText(keyword + "相关百科");
		adapter = new WikiListAdapter(this);
		listView.setAdapter(adapter);
		// Keyword and adapter are set first because the load this starts reads the keyword field.
		listView.autoRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WikiBean wb = adapter.getItem(position);
		ProjectDetailActivity.start(this, wb.name, wb.nid, wb.url);
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request so loadResults sends the next page; for example, after page
		// 1 has loaded, load-more asks for page 2.
		page++;
		loadResults();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadResults();
	}

	private void loadResults() {
		ApiRequests.searchWikipedia(this, keyword, page, new BaikeSearchCallback(this));
	}
}
