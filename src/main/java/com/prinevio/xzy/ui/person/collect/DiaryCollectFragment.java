/*
 * Lists the user's collected diary books with pull-to-refresh and load-more paging. Each load
 * fetches the "diary" category through ApiService.getUserCollects and hands the reply to a
 * DiaryBookCollectCallback built on this fragment. One page counter serves both entry points: a
 * refresh resets it to 1, and each load-more advances it before the request, so after two
 * load-mores the next request asks for page 3. Tapping a row opens BookDetailActivity for its
 * diary_id.
 */
package com.prinevio.xzy.ui.person.collect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class DiaryCollectFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    PtrListView listView;
    DiaryCollectAdapter adapter;
    int page = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.collectPostFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_group_items);
        listView = (PtrListView) findViewById(R.id.listview);
        // Rows are separated by an opaque white divider (ARGB 0xffffffff).
        listView.setDivider(new ColorDrawable(0xffffffff));
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtil.initListView(getHostActivity(), listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new DiaryCollectAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        // Loading starts through the list's own refresh rather than a direct loadCollects call.
        listView.autoRefresh();
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiaryBookBean diary = adapter.getItem(position);
        // A null item opens nothing.
        if (diary != null) {
            BookDetailActivity.start(getHostActivity(), diary.diary_id);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCollects();
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request, so the request carries the next page number.
        page ++;
        loadCollects();
    }

    private void loadCollects() {
        ApiService.getUserCollects(getHostActivity(), "diary", page, new DiaryBookCollectCallback(this));
    }
}
