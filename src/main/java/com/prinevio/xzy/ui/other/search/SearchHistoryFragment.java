/*
 * Shows the saved search history and the server's hot keywords on the search screen, and turns a
 * tap on either into a search through SearchActivity.setKeyword. History is read from
 * SearchHistoryBean in initData and written back through addHistory when a hot keyword is tapped
 * or when this fragment is hidden. The history section is hidden while the history is empty, and
 * the clear icon empties both the stored bean and the adapter.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.HistoryGridAdapter;
import com.prinevio.xzy.adapter.RecommendGridAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.SearchHistoryBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.MyGridView;

/**
 * <pre>
 * 搜索历史
 * </pre>
 * 
 */
public class SearchHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View historyLayout;
    private FlowLayout historyFlow;
    /** 热门推荐 **/
    private MyGridView recommendGrid;

    private HistoryGridAdapter historyAdapter;
    RecommendGridAdapter recommendAdapter;
    private SearchActivity searchActivity;

    private SearchHistoryBean historyBean;
    
    @Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		//友盟统计 起始页面,参数为fragment名称
        pageName = getString(R.string.searchHistoryFragment);
	}
    
    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_search_history);

        findViewById(R.id.iv_empty).setOnClickListener(new HistoryClearListener(this));
        historyLayout = findViewById(R.id.ll_history);
        
        historyFlow = (FlowLayout) findViewById(R.id.grid_history);
        historyFlow.setOnItemClickListener(this);
        
        recommendGrid = (MyGridView) findViewById(R.id.grid_recommend);
        recommendGrid.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        
        // Assumes the host is SearchActivity, and any other host throws a ClassCastException here.
        searchActivity = (SearchActivity) getActivity();

        // 10 dp converted to pixels and used for both the horizontal and vertical gaps between
        // history items.
        int margin = (int) DisplayUtils.dpToPx(getActivity(), 10.0F);
        historyBean = SearchHistoryBean.readObject(getActivity());
        
        historyFlow.setHorizontalSpacing(margin);
        historyFlow.setVerticalSpacing(margin);
        historyAdapter = new HistoryGridAdapter(getActivity());
        // An empty history hides the whole history section instead of showing an empty flow.
        if (!CollectionUtils.isEmpty(historyBean.search)) {
        	historyAdapter.addItems(historyBean.search);
		} else {
			historyLayout.setVisibility(View.GONE);
		}
        historyFlow.setAdapter(historyAdapter);

        recommendAdapter = new RecommendGridAdapter(getActivity());
        recommendGrid.setAdapter(recommendAdapter);

        loadHotKeywords();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the parent shows which adapter the position belongs
        // to. A history tap is not re-added here, since the keyword is recorded when this fragment
        // is hidden.
        if (parent == recommendGrid) {
        	String keyword = recommendAdapter.getItem(position);
        	// setKeyword runs the search first, and only then is the keyword recorded in history.
        	searchActivity.setKeyword(keyword);
        	addToHistory(keyword);
        	
        	//友盟统计:搜索热词
    		com.umeng.a.g_2.b(getHostActivity(), getHostActivity().getResources().getString(R.string.click_search_hot_word));
		} else {
			searchActivity.setKeyword(historyAdapter.getItem(position));
		}
    }
    
    /**
     * 添加搜索历史到数据中
     */
    private void addToHistory(String keyword) {
    	// Null or empty keywords are skipped.
    	if (!TextUtils.isEmpty(keyword)) {
    		keyword = keyword.trim();
    		
    		// Both the stored bean and the adapter receive the keyword, so the saved history and
    		// the shown history stay in step.
    		historyBean.addHistory(getActivity(), keyword);
    		historyAdapter.addHistory(keyword);
    		// The flow layout is refreshed by clearing its children and setting the adapter again,
    		// not by a data-change notice.
    		historyFlow.removeAllViews();
    		historyFlow.setAdapter(historyAdapter);
    		if (historyAdapter.getCount() > 0) {
    			historyLayout.setVisibility(View.VISIBLE);
    		} else {
    			historyLayout.setVisibility(View.GONE);
    		}
		}
    }

	/**
	 * 清空搜索历史
	 */
	final void clearHistory() {
		// Hides the section first and then clears storage and the adapter; a later addToHistory
		// shows it again.
		historyLayout.setVisibility(View.GONE);
		
		historyBean.empty(getActivity());
		historyAdapter.clearItems();
	}

	private void loadHotKeywords() {
		// SearchHistoryCallback receives the hot keywords.
		ApiService.getHotKeywords(getActivity(), new SearchHistoryCallback(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On hiding, the current trimmed keyword is saved to history, and an empty box saves
		// nothing.
		if(hidden) {
			LogUtils.logError("text:" + searchActivity.getKeyword());
			addToHistory(searchActivity.getKeyword());
		}
	}
}
