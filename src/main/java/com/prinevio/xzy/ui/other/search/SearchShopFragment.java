/*
 * Shop search tab: a paginated shop list filtered by keyword, area and sort order. initData takes
 * the keyword from the "key" argument, builds the two drop-down filter menus, attaches the
 * adapter, starts the first refresh and registers a KEYWORD_ACTION receiver that forwards to
 * ShopBroadcastListener. Refresh and load-more set page and call loadPage, which sends keyword,
 * page, area and sort to ApiService.searchShop. ShopSearchCallback then fills the adapter and
 * rolls page back when a later page fails. The area menu's provinces load through
 * ProvincePresenter into onProvincesLoaded.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShopSearchAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.presenter.catalog.ProvincePresenter;
import com.prinevio.xzy.presenter.catalog.ProvinceView;
import com.prinevio.xzy.ui.broadcase.KeywordSearchReceiver;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.multimenu.ExpandTabView;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;
import com.prinevio.xzy.view.multimenu.MultiViewRight;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class SearchShopFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		ProvinceView,
		PtrListView.OnLoadMoreListener,
		PtrListView.OnRefreshListener {

	ExpandTabView expandTabView;

	PtrListView listView;

	ShopSearchAdapter adapter;

	private MultiViewLeft lv_left;

	private MultiViewRight lv_right;

	String keyword;

	private LocalBroadcastManager broadcastManager;

	private KeywordSearchReceiver keywordBroadcast;

	/**
	 * 1-based. ShopSearchCallback reads it to choose between replacing and appending items, and
	 * decrements it when a later page fails, so the next load-more retries the same page.
	 */
	int page = 1;

	/**
	 * Both start empty and are sent with every request, together with keyword and page.
	 */
	String area = "";
	String sort = "";

	public static SearchShopFragment newInstance(String keyword) {
		SearchShopFragment fragment = new SearchShopFragment();
		Bundle args = new Bundle();
		args.putString("key", keyword);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_search_shop);
		expandTabView = (ExpandTabView) findViewById(R.id.expandTabView);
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
			keyword = args.getString("key");
		}
		// Menus are built before the adapter and the first refresh; the province request starts
		// inside this call.
		initFilterMenus();
		adapter = new ShopSearchAdapter(getHostActivity());
		adapter.setFragment(this);
		listView.setAdapter(adapter);
		// Keyword, filters and adapter are set first because the load this starts sends them and
		// fills the adapter.
		listView.autoRefresh();

		registerKeywordReceiver();
	}

	private void initFilterMenus() {
		ArrayList<View> mViewArray = new ArrayList<>();
		ArrayList<String> mTextArray = new ArrayList<>();
		mTextArray.add("地区范围");
		mTextArray.add("智能排序");
		lv_left = new MultiViewLeft(getHostActivity());
		lv_right = new MultiViewRight(getHostActivity());
		mViewArray.add(lv_left);
		mViewArray.add(lv_right);
		expandTabView.setTabs(mTextArray, mViewArray);
		lv_left.setmExpandTabView(expandTabView);
		// Both filter listeners receive this fragment, giving them access to its package-private
		// fields.
		lv_right.setOnSelectListener(new ShopRecommendMethodListener(this));
		lv_left.setOnSelectListener(new ShopLeftMenuListener(this));
		ProvincePresenter presenter = new ProvincePresenter(getHostActivity(), this);
		presenter.loadProvinces();
	}

	private void registerKeywordReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
		keywordBroadcast = new KeywordSearchReceiver();
		keywordBroadcast.setListener(new ShopBroadcastListener(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction(SearchActivity.KEYWORD_ACTION);
		broadcastManager.registerReceiver(keywordBroadcast, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerKeywordReceiver; without it the local broadcast manager would keep
		// the receiver and its listener reachable after destroy.
		broadcastManager.unregisterReceiver(keywordBroadcast);
	}

	@Override
	public int getLoadingStyle() {
		return 1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopBean bean = adapter.getItem(position);
		// getItem can give null here, and such a click is ignored.
		if (bean != null) {
			Bundle bundle = GoodDetailActivity.buildArguments(bean.shopId, 2);
			ActivityNavigator.startActivity(getHostActivity(), GoodDetailActivity.class, bundle);
		}
	}

	@Override
	public void onLoadMore() {
		// For example, after page 1 has loaded this requests page 2; a failure in
		// ShopSearchCallback sets it back to 1.
		page++;
		loadPage();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadPage();
	}

	private void loadPage() {
		ApiService.searchShop(getHostActivity(), keyword, page, area, sort, new ShopSearchCallback(this));
	}

	@Override
	public void onProvincesFailed() {

	}

	@Override
	public void onProvincesLoaded(List<Province> provinces) {
		// A null list leaves the area menu without provinces.
		if (provinces != null) {
			lv_left.setmProvinces(provinces);
		}
	}
}
