/*
 * Shows a paged, pull-to-refresh list of selected diaries from ApiService.getDiaryList, and a tap
 * opens BookDetailActivity for the diary's diary_id. initData attaches a DiarySelectAdapter and
 * calls autoRefresh. onRefresh restarts at page 1 and onLoadMore moves on by one page. Each
 * request hands its result to a DiarySelectLoadCallback that holds this activity.
 */
package com.prinevio.xzy.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DiarySelectAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class DiarySelectActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    PtrListView listView;
    DiarySelectAdapter adapter;

    int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        pageName = "日记精选";

        setContentView(R.layout.activity_diary_select);
        // Sets the title with setTitle and a resource id, where the sibling list screens call
        // setTitleText with a resolved string.
        setTitle(R.string.diary_select);
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        // Unlike the other index lists, this one is not passed to AppUtil.initListView; it
        // enables the list tip instead.
        listView.setEnableShowTip(true);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        adapter = new DiarySelectAdapter(this);
        listView.setAdapter(adapter);

        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexDiaryBean club = adapter.getItem(position);
        if (club != null) {
            BookDetailActivity.start(this, club.diary_id);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the first load-more after a refresh fetches
        // page 2.
        page++;
        loadDiaries();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadDiaries();
    }

    private void loadDiaries() {
        ApiService.getDiaryList(this, page, new DiarySelectLoadCallback(this));
    }

}
