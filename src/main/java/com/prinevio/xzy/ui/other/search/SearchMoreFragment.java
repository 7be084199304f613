/*
 * Search overview page that fills three short lists (wiki, doctors, users) from a single
 * searchOther request, and reloads when a new keyword is broadcast. initViews binds the lists,
 * gives each a "look more" footer and installs SearchMorePtrHandler on the pull-to-refresh layout.
 * initData reads the keyword from the "key" argument, attaches the adapters, starts the first
 * refresh once and registers a local receiver for KEYWORD_ACTION. A footer click opens the
 * matching full-list activity with the current keyword; an item click opens that item's detail or
 * profile.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DoctorSearchAdapter;
import com.prinevio.xzy.adapter.UserAvatarAdapter;
import com.prinevio.xzy.adapter.WikiSearchAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.bean.WikiBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.index.project.ProjectDetailActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.view.MyListView;
import com.prinevio.xzy.view.ptr.PTRFrameLayout;

public class SearchMoreFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	PTRFrameLayout ptrLayout;

	ScrollView scrollView;

	View baikeLayout;

	private MyListView baikeList;

	View userLayout;

	private MyListView userList;

	View doctorLayout;

	private MyListView doctorList;

	WikiSearchAdapter baikeAdapter;

	UserAvatarAdapter userAdapter;

	DoctorSearchAdapter doctorAdapter;

	private LocalBroadcastManager broadcastManager;

	private KeywordReceiver keywordReceiver;

	/**
	 * Starts as the "key" argument and is replaced by each KEYWORD_ACTION broadcast; footers and
	 * loadResults always use its current value.
	 */
	private String keyword;

	/**
	 * Makes the automatic first refresh happen only on the first initData call for this instance.
	 */
	private boolean loaded = false;

	public static SearchMoreFragment newInstance(String keyword) {
		Bundle args = new Bundle();
		args.putString("key", keyword);
		SearchMoreFragment fragment = new SearchMoreFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_search_more);
		ptrLayout = (PTRFrameLayout) findViewById(R.id.ptr_layout);
		ptrLayout.setPullToRefresh(true);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		baikeLayout = findViewById(R.id.ll_baike);
		baikeList = (MyListView) findViewById(R.id.list_bakei);
		baikeList.setOnItemClickListener(this);
		doctorLayout = findViewById(R.id.ll_doctor);
		doctorList = (MyListView) findViewById(R.id.list_doctor);
		doctorList.setOnItemClickListener(this);
		userLayout = findViewById(R.id.ll_user);
		userList = (MyListView) findViewById(R.id.list_user);
		userList.setOnItemClickListener(this);
		ptrLayout.setPtrHandler(new SearchMorePtrHandler(this));
		// Footers go in before setAdapter in initData, because older platform ListViews reject
		// addFooterView after an adapter is set. Each footer sits after the adapter's items, which
		// is how onItemClick tells it apart.
		addLookMoreFooter(baikeList);
		addLookMoreFooter(userList);
		addLookMoreFooter(doctorList);
		showFailMessage("oh no!地球上找不到结果\n要不换个词儿再搜搜~", 0);
	}

	@Override
	public int getLoadingStyle() {
		return 0;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			keyword = args.getString("key");
		}
		baikeAdapter = new WikiSearchAdapter(getActivity());
		baikeList.setAdapter(baikeAdapter);
		doctorAdapter = new DoctorSearchAdapter(getActivity());
		// The doctor and user adapters get the fragment itself; the wiki adapter gets only the
		// activity.
		doctorAdapter.setFragment(this);
		doctorList.setAdapter(doctorAdapter);
		userAdapter = new UserAvatarAdapter(getActivity());
		userAdapter.setFragment(this);
		userList.setAdapter(userAdapter);

		if (!loaded) {
			loaded = true;
			ptrLayout.autoRefresh();
		}
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// A receiver from an earlier initData call is unregistered first, so at most one receiver
		// of this fragment stays registered.
		if (keywordReceiver != null) {
			broadcastManager.unregisterReceiver(keywordReceiver);
		}
		keywordReceiver = new KeywordReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(SearchActivity.KEYWORD_ACTION);
		broadcastManager.registerReceiver(keywordReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData; the inner receiver holds the fragment, and the
		// local broadcast manager would keep both reachable otherwise.
		broadcastManager.unregisterReceiver(keywordReceiver);
	}

	private void addLookMoreFooter(ListView listView) {
		listView.addFooterView(LayoutInflater.from(getHostActivity()).inflate(R.layout.footer_look_more, null));
	}

	final void loadResults() {
		// One request covers all three sections; the response goes to SearchMoreCallback.
		ApiService.searchOther(getActivity(), keyword, new SearchMoreCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position past the adapter's items is the "look more" footer
		if (parent == baikeList) {
			// For example, with 3 wiki items, positions 0–2 open a wiki entry and position 3, the
			// footer, opens the full list.
			if (position >= baikeAdapter.getCount()) {
				SearchMoreBaikeActivity.start(getHostActivity(), keyword);
			} else {
				WikiBean wb = baikeAdapter.getItem(position);
				ProjectDetailActivity.start(getHostActivity(), wb.name, wb.nid, wb.url);
			}
		} else if (parent == doctorList) {
			if (position >= doctorAdapter.getCount()) {
				SearchMoreDoctorActivity.start(getHostActivity(), keyword);
			} else {
				DoctorBean db = doctorAdapter.getItem(position);
				DoctorDetailActivity.start(getHostActivity(), db.d_id);
			}
		} else if (parent == userList) {
			// The same rule holds for users: a position at or past the adapter count is the
			// footer.
			if (position >= userAdapter.getCount()) {
				SearchMoreUserActivity.start(getHostActivity(), keyword);
			} else {
				UserInforBean ub = userAdapter.getItem(position);
				AppUtil.openUserProfile(getActivity(), ub.user_id);
			}
		}
	}

	/**
	 * Inner class so it can write the fragment's keyword and reach ptrLayout; the action check
	 * ignores any intent other than KEYWORD_ACTION.
	 */
	private class KeywordReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(SearchActivity.KEYWORD_ACTION, intent.getAction())) {
				// The keyword is replaced before autoRefresh, so any load that follows reads the
				// new term.
				keyword = intent.getStringExtra("key");
				ptrLayout.autoRefresh();
			}
		}
	}
}
