/*
 * Shows a paged, pull-to-refresh list of beauty club articles fetched with
 * ApiService.getArticleTypes, and tapping a row opens the article through
 * PostDetailActivity.launchArticle. initViews wires the list view and its listeners, and initData
 * attaches the adapter and then calls autoRefresh. The page field is shared by both list
 * callbacks: onRefresh resets it to 1 and onLoadMore advances it. Each request carries that page
 * to a BeautyClubLoadCallback that holds this activity.
 */
package com.prinevio.xzy.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BeautyClubListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class BeautyClubActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    PtrListView listView;
    BeautyClubListAdapter adapter;

    /**
     * Page number sent with the next request; 1 is the first page.
     */
    int page = 1;

    @Override
    public void initViews() {
        super.initViews();

        pageName = "美丽真相";

        setContentView(R.layout.activity_beauty_club);
        setTitleText(getResources().getString(R.string.beauty_club));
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
        adapter = new BeautyClubListAdapter(this);
        listView.setAdapter(adapter);

        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeautyClubBean club = adapter.getItem(position);
        if (club != null) {
            PostDetailActivity.launchArticle(this, club.a_id, club.title, club.cover);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadArticleTypes();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2,
        // the next for page 3.
        page++;
        loadArticleTypes();
    }

    private void loadArticleTypes() {
        ApiService.getArticleTypes(this, page, new BeautyClubLoadCallback(this));
    }
}
