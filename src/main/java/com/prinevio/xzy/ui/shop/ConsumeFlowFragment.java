/*
 * Fragment for the second detail tab. It inflates its layout in initViews and exposes that
 * layout's ScrollView so the host activity can pass it to its drag layout.
 */
package com.prinevio.xzy.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragment;

public class ConsumeFlowFragment extends BaseFragment {

	private ScrollView scrollView;
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		pageName = getString(R.string.consumeFlowFragment);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_consume_flow);
		scrollView = (ScrollView) findViewById(R.id.consume_scrollview);
	}
	
	/**
	 * Returns null until initViews has run.
	 */
	public ScrollView getScrollView() {
		return scrollView;
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	} 
	
}
