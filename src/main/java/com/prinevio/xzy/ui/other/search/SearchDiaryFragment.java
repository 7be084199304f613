/*
 * Lists diary search results for one keyword in a pull-to-refresh list with paging. The keyword
 * starts from the "key" argument set by newInstance, and later changes arrive through a
 * KeywordSearchReceiver registered for SearchActivity.KEYWORD_ACTION with a KeywordChangeListener.
 * A refresh resets page to 1 and a load-more increments it, and both then call
 * ApiService.searchShares with the current keyword and page, with SearchDiaryCallback taking the
 * response. A tap opens BookDetailActivity for the diary, and a RESULT_OK for REQUEST_CODE reloads
 * from page 1.
 */
package com.prinevio.xzy.ui.other.search;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.SearchDiaryAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.SearchDiaryBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.broadcase.KeywordSearchReceiver;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * <pre>
 * 搜索日记结果
 * </pre>
 * 
 */
public class SearchDiaryFragment extends BaseFragment implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    String keyword;
    SearchDiaryAdapter adapter;
    PtrListView listView;
    private LocalBroadcastManager broadcastManager;
    private KeywordSearchReceiver receiver;
    /**
     * Page number sent with each request, where 1 is the first page.
     */
    int page = 1;
    /**
     * onActivityResult handles this request code itself and passes every other code to the
     * superclass.
     */
    public static final int REQUEST_CODE = 5;

    public static SearchDiaryFragment newInstance(String text) {
        SearchDiaryFragment fragment = new SearchDiaryFragment();

        Bundle args = new Bundle();
        args.putString("key", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_listview);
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
            // With no arguments, keyword stays null and is sent as null in the first request.
            keyword = args.getString("key");
        }

        adapter = new SearchDiaryAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, so results have an adapter to
        // fill.
        listView.autoRefresh();

        // Registered after the first load starts; a keyword broadcast sent before this point is
        // not received.
        registerKeywordReceiver();
    }

    private void registerKeywordReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
        receiver = new KeywordSearchReceiver();
        receiver.setListener(new KeywordChangeListener(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SearchActivity.KEYWORD_ACTION);
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in registerKeywordReceiver, which initData always runs.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchDiaryBean item = adapter.getItem(position);
        // A null item opens nothing.
        if (item != null) {
            BookDetailActivity.start(getHostActivity(), item.diary_id);
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        page++;
        loadDiaries();
    }

    @Override
    public void onRefresh() {
        // Reset so that a refresh always asks for the first page again.
        page = 1;
        loadDiaries();
    }

    private void loadDiaries() {
        ApiService.searchShares(getHostActivity(), keyword, page, new SearchDiaryCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads only on RESULT_OK; other result codes for REQUEST_CODE are ignored.
                onRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
