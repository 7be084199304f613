/*
 * Lists hospital search results for one keyword in a pull-to-refresh list with paging, built the
 * same way as the diary results. The keyword starts from the "key" argument set by newInstance,
 * and later updates come through a KeywordSearchReceiver for SearchActivity.KEYWORD_ACTION with a
 * HospitalBroadcastListener. A refresh resets page to 1 and a load-more increments it, and both
 * call ApiService.searchHospitals with a SearchHospitalCallback. A tap opens
 * HospitalIntroductionActivity for the hospital's h_id.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.HospitalCardAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.broadcase.KeywordSearchReceiver;
import com.prinevio.xzy.ui.shop.hospital.HospitalIntroductionActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * <pre>
 * 搜索医院结果
 * </pre>
 * 
 */
public class SearchHospitalFragment extends BaseFragment implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    String keyword;
    HospitalCardAdapter adapter;
    PtrListView listView;
    private LocalBroadcastManager broadcastManager;
    private KeywordSearchReceiver receiver;
    /**
     * 1 is the first page; onRefresh resets to it and onLoadMore moves past it.
     */
    int page = 1;

    public static SearchHospitalFragment newInstance(String text) {
        SearchHospitalFragment fragment = new SearchHospitalFragment();

        Bundle args = new Bundle();
        args.putString("key", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_search_hospital);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtil.initListView(getHostActivity(), listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing argument bundle leaves keyword null for the first request.
            keyword = args.getString("key");
        }

        adapter = new HospitalCardAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
        // Registered after the first load starts, so an earlier keyword broadcast is missed.
        registerKeywordReceiver();
    }

    private void registerKeywordReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
        receiver = new KeywordSearchReceiver();
        receiver.setListener(new HospitalBroadcastListener(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SearchActivity.KEYWORD_ACTION);
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData; broadcastManager is set only there, so this
        // relies on initData having run.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    /**
     * Redraws the list from the adapter's current data; the null check covers calls made before
     * initData creates the adapter.
     */
    public void notifyHospitalsChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HospitalBean hospital = adapter.getItem(position);
        // A null hospital opens nothing.
        if (hospital != null) {
            // The hospital id is passed as the arguments built by
            // HospitalIntroductionActivity.buildArguments.
            ActivityNavigator.startActivity(getHostActivity(), HospitalIntroductionActivity.class, HospitalIntroductionActivity.buildArguments(hospital.h_id));
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading, so the first load-more after a refresh asks for page 2.
        page++;
        loadHospitals();
    }

    @Override
    public void onRefresh() {
        // Reset so that a refresh always asks for the first page again.
        page = 1;
        loadHospitals();
    }

    private void loadHospitals() {
        ApiService.searchHospitals(getHostActivity(), keyword, page, new SearchHospitalCallback(this));
    }
}
