/*
 * Hosts a global search screen: a search box above one fragment container that first shows
 * SearchHistoryFragment and switches to SearchResultFragment when a search runs. Keyword changes
 * reach the result fragments as a local broadcast with action KEYWORD_ACTION and the trimmed text
 * under "key", not by direct calls. The onlyShop flag passed to start is read in initData and
 * handed to a newly created SearchResultFragment as an argument.
 */
package com.prinevio.xzy.ui.other.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.ClearEditText;

/**
 * <pre>
 * 全局搜索
 * </pre>
 * 
 */
public class SearchActivity extends BaseFragmentActivity {

    /** 搜索历史 **/
    SearchHistoryFragment historyFragment;
    /** 搜索结果 **/
    private SearchResultFragment resultFragment;
    private ClearEditText searchEdit;
    private boolean onlyShop = false;

    /** 关键词变化的广播 **/
    private LocalBroadcastManager broadcastManager;
    /**
     * Result fragments register their KeywordSearchReceiver for this action.
     */
    public static final String KEYWORD_ACTION = "com.prinevio.xzy.ui.other.search.keyword";

    public static void start(Activity activity, boolean flag) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("onlyShop", flag);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_search);
        setFragmentContainer(R.id.container);

        initBackButton();

        searchEdit = (ClearEditText) findViewById(R.id.edit_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 从搜索历史跳转到搜索结果
     */
	final void performSearch() {
        AppUtil.hideKeyboard(this, searchEdit);
        // The result fragment is shown only when it is not already added and visible; later
        // searches just rebroadcast the keyword to the fragment already on screen.
        if (!resultFragment.isAdded() || !resultFragment.isVisible()) {
            com.umeng.a.g_2.b(this, getResources().getString(R.string.click_search_key_word));
            showFragment(resultFragment, SearchResultFragment.class.getSimpleName());
        	AppUtil.hideKeyboard(this, searchEdit);
        }
        // Sent after the fragment switch on every search, including the first one.
        sendKeywordBroadcast();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        onlyShop = getIntent().getBooleanExtra("onlyShop", false);

        broadcastManager = LocalBroadcastManager.getInstance(this);

        // After recreation the fragment manager has restored both fragments under their class-name
        // tags, so they are looked up rather than created again.
        if (savedInstanceState != null) {
            historyFragment = (SearchHistoryFragment) findFragmentByTag(SearchHistoryFragment.class.getSimpleName());
            resultFragment = (SearchResultFragment) findFragmentByTag(SearchResultFragment.class.getSimpleName());
        }

        if (historyFragment == null) {
            historyFragment = new SearchHistoryFragment();
        }
        // Only a newly created result fragment gets arguments; a restored one keeps those it was
        // given before.
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();

            Bundle args = new Bundle();
            args.putBoolean("onlyShop", onlyShop);
            resultFragment.setArguments(args);
        }
        showFragment(historyFragment, SearchHistoryFragment.class.getSimpleName());
    }

    public void setKeyword(String text) {
        // setText notifies the SearchTextWatcher added in initViews before performSearch runs.
        searchEdit.setText(text);
        performSearch();
    }

    public String getKeyword() {
        // Trimmed, so a box holding only spaces reads as an empty keyword.
        return searchEdit.getText().toString().trim();
    }

    public void sendKeywordBroadcast() {
        String text = searchEdit.getText().toString().trim();
        Intent intent = new Intent(KEYWORD_ACTION);
        intent.putExtra("key", text);
        LogUtils.logError("sendBroadCase:text:" + text);
        broadcastManager.sendBroadcast(intent);
    }

    final int getKeywordLength() {
        // Counts the trimmed text, so "  ab " gives 2.
        return searchEdit.getText().toString().trim().length();
    }
}
