/*
 * Lists selected medical-beauty articles from ApiService.getMedicalArticles in a paged,
 * pull-to-refresh list, and opens MedicalDetailActivity for a tapped item. It reuses the
 * activity_beauty_club layout. initViews wires the list, and initData attaches the adapter and
 * calls autoRefresh. onRefresh and onLoadMore set the page field before each request, and the
 * result goes to a BeautySelectionLoadCallback that holds this activity.
 */
package com.prinevio.xzy.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BeautySelectionListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.ptr.PtrListView;

public class BeautySelectionActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    PtrListView listView;
    BeautySelectionListAdapter adapter;

    int page = 1;

    @Override
    public void initViews() {
        super.initViews();

        pageName = "医美精选";

        setContentView(R.layout.activity_beauty_club);
        setTitleText(getResources().getString(R.string.beauty_selection));
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        AppUtil.initListView(this, listView);
    }

    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
        adapter = new BeautySelectionListAdapter(this);
        listView.setAdapter(adapter);

        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeautySelectionBean club = adapter.getItem(position);
        if (club != null) {
            // The argument order here is title, id, cover, unlike the id-first order that
            // PostDetailActivity.launchArticle takes in BeautyClubActivity.
            MedicalDetailActivity.start(this, club.title, club.a_id, club.cover);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadArticles();
    }

    @Override
    public void onLoadMore() {
        // Advanced before loading, so the request that follows page 1 asks for page 2.
        page++;
        loadArticles();
    }

    private void loadArticles() {
        ApiService.getMedicalArticles(this, page, new BeautySelectionLoadCallback(this));
    }
}
