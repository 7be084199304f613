/*
 * Loads the diary books for the classId given to start(), one page per request. Pull-to-refresh
 * resets page to 1, load-more increments it, and both send the same request handled by
 * RelateBookListCallback. initData relies on listView having been found in initViews.
 */
package com.prinevio.xzy.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.UserDiaryBookAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * Paged list of the diary books of one project, opened from a goods page; a row opens the book.
 */
public class RelateBookListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    PtrListView listView;

    UserDiaryBookAdapter adapter;

    String classId;

    /**
     * The 1-based page sent with the next request; onLoadMore raises it before loading, so the
     * second request after a refresh sends 2.
     */
    int page = 1;

    /**
     * The "name" and "id" extras are read back in initData: the name becomes the title with a
     * fixed suffix, and the id selects the books.
     */
    public static void start(Context context, String className, String classId) {
        Intent it = new Intent(context, RelateBookListActivity.class);
        it.putExtra("name", className);
        it.putExtra("id", classId);
        context.startActivity(it);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_listview);
        showBackButton();
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        classId = getIntent().getStringExtra("id");
        setTitleText(getIntent().getStringExtra("name") + "相关日记");
        adapter = new UserDiaryBookAdapter(this);
        listView.setAdapter(adapter);
        // The first fetch starts here only after classId and the adapter are set, since loadBooks
        // and the list both need them.
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookDetailActivity.start(this, adapter.getItem(position).diary_id);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadBooks();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadBooks();
    }

    private void loadBooks() {
        ApiService.getDiaryListByClassId(this, classId, page, new RelateBookListCallback(this));
    }
}
