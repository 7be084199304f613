/*
 * Fragment for the first detail tab. It shows the item's introduction in a JavaScript-enabled
 * WebView inside a ScrollView, and the host activity passes that ScrollView to its drag layout.
 * loadIntroduction fetches through ApiService with an IntroductionLoadCallback that holds the id.
 * showEmpty offers a retry listener bound to that same id.
 */
package com.prinevio.xzy.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.ShopIntroductionBean;

public class ProjectIntroductionFragment extends BaseFragment { 

	WebView webView;
	private ScrollView introScrollView; 
	private View introView;
	TextView projectNameText;
	ShopIntroductionBean introduction;
	private View lookWikiView;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		pageName = getString(R.string.projectIntroductionFragment);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_introduction);
		
		introScrollView = (ScrollView) findViewById(R.id.scroll_introduction);
		lookWikiView = findViewById(R.id.rl_look_wiki);
		introView = findViewById(R.id.ll_introduction);
		projectNameText = (TextView) findViewById(R.id.txt_project_name);
		// Set before any showLoading call, with introView as the target.
		setLoadingTarget(introView);
		webView = (WebView) findViewById(R.id.fl_container);
		webView.getSettings().setJavaScriptEnabled(true);

		lookWikiView.setOnClickListener(new ProjectDetailClickListener(this));
	}
	
	public ScrollView getScrollView() { 
		return introScrollView;
	}
	
	public void loadIntroduction(String id) {
		// Skips the request once introduction is set. While it is still null, every call starts a
		// new request.
		if(introduction==null){
			showLoading();
			ApiService.getShopDetailV2(getActivity(), id, new IntroductionLoadCallback(this, id));
		}
	}
	
	void showEmpty(String id) {
		showFailView("没有相关商品介绍", R.drawable.ic_toy, new IntroductionRetryClickListener(this, id));
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before initViews. Nulling the field keeps
		// the destroyed WebView from being used again.
		if(webView!=null){
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}
	
	
}
