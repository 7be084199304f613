/*
 * Lists the circles the user follows in a paged pull-to-refresh list, loaded by getUserFocus with
 * the "label" type. Refresh resets the page to 1 and load-more advances it. Both go through one
 * loader whose reply is handled by FocusCircleLoadCallback.
 */
package com.prinevio.xzy.ui.person.page;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.FocusCircleAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.ptr.PtrListView;

public class FocusCircleFragment extends BaseFragment
        implements PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    PtrListView listView;
    FocusCircleAdapter adapter;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_listview);
        setContentView(R.layout.fragment_listview);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setDivider(new ColorDrawable(0xffffffff));
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        AppUtil.initListView(getHostActivity(), listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new FocusCircleAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so each load-more asks for the page after the
        // last one requested.
        page++;
        loadFocusedCircles();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadFocusedCircles();
    }

    private void loadFocusedCircles() {
        ApiRequests.getUserFocus(getHostActivity(), "label", page, new FocusCircleLoadCallback(this));
    }
}
