/*
 * Shows the newest diaries in a pull-to-refresh list, using the same layout and paging scheme as
 * HotRecommendFragment. pageNo is shared with NewDiaryCallback, which replaces or appends items
 * and rolls the page back on failure. Tapping a row opens BookDetailActivity for that diary.
 */
package com.prinevio.xzy.ui.index.record;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.NewDiaryAdapter;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class NewDiaryFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    PtrListView listView;
    NewDiaryAdapter adapter;
    /**
     * A 1-based page counter. NewDiaryCallback reads and decrements it.
     */
    int pageNo = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = "最新日记";
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_hot_recommend);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setEnableShowTip(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new NewDiaryAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        // The first load is started through the list's refresh. onLoadMore drives the later pages.
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item from getItem means the tap is ignored.
        IndexDiaryBean bean = adapter.getItem(position);
        if (bean != null) {
            BookDetailActivity.start(getHostActivity(), bean.diary_id);
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before loading. NewDiaryCallback lowers it again if the page fails.
        pageNo++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadPage();
    }

    private void loadPage() {
        // The same request ProjectChooseDiaryFragment makes, but with null where that fragment
        // passes a project id.
        ApiRequests.newDiary(getHostActivity(), null, pageNo, new NewDiaryCallback(this));
    }
}
