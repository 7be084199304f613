/*
 * Lists the user's collected goods with pull-to-refresh and load-more paging. Each load fetches
 * the "shop" category through ApiService.getUserCollects and hands the reply to a
 * GoodsCollectCallback built on this fragment, which feeds the ShopCollectAdapter. Tapping a row
 * opens GoodDetailActivity through ActivityNavigator. initViews must run before initData, because
 * initData attaches the adapter to the list found there.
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
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class GoodsCollectFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    PtrListView listView;
    ShopCollectAdapter adapter;
    /**
     * Shared page counter: onRefresh sets it to 1 and onLoadMore raises it before requesting, so a
     * refresh followed by three load-mores requests pages 1, 2, 3 and 4.
     */
    int page = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.collectFragment);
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
        adapter = new ShopCollectAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopBean shop = adapter.getItem(position);
        // A null item opens nothing; otherwise the goods detail screen receives the item's shopId
        // and the fixed value 2.
        if (shop != null) {
            ActivityNavigator.startActivity(getHostActivity(), GoodDetailActivity.class, GoodDetailActivity.buildArguments(shop.shopId, 2));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCollects();
    }

    @Override
    public void onLoadMore() {
        page ++;
        loadCollects();
    }

    private void loadCollects() {
        ApiService.getUserCollects(getHostActivity(), "shop", page, new GoodsCollectCallback(this));
    }
}
