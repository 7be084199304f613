/*
 * Full paginated list of doctor results for one keyword, opened from the doctor "look more" footer
 * of SearchMoreFragment. start passes the keyword in the "key" extra, and initData reads it and
 * starts the first refresh. Refresh resets page to 1 and load-more advances it, and loadResults
 * sends keyword and page with a DoctorSearchCallback. A row click opens the doctor's detail page
 * by its d_id.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DoctorListAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class SearchMoreDoctorActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

	PtrListView listView;

	DoctorListAdapter adapter;

	String keyword;

	/**
	 * 1-based page number; only onRefresh and onLoadMore change it here, always before the request
	 * that uses it.
	 */
	int page = 1;

	public static void start(Context context, String keyword) {
		Intent it = new Intent(context, SearchMoreDoctorActivity.class);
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
		setTitleText(keyword + "相关医生");
		adapter = new DoctorListAdapter(this);
		listView.setAdapter(adapter);
		// Keyword and adapter must be set before this call, since the load it starts reads the
		// keyword field.
		listView.autoRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DoctorBean db = adapter.getItem(position);
		DoctorDetailActivity.start(this, db.d_id);
	}

	@Override
	public void onLoadMore() {
		// For example, after page 1 has loaded, this asks for page 2.
		page++;
		loadResults();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadResults();
	}

	private void loadResults() {
		ApiRequests.searchDoctor(this, keyword, page, new DoctorSearchCallback(this));
	}
}
