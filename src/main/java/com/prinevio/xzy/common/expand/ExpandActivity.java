/*
 * Base activity that, on creation, attaches a sliding-finish view inflated from a layout and then
 * runs five subclass hooks in a fixed order: arguments, views, data, listeners, loading. The other
 * lifecycle callbacks only log each transition under the class's simple name.
 */
package com.prinevio.xzy.common.expand;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.SlidingFinishView;

public abstract class ExpandActivity extends FragmentActivity {

	public static final String TAG = ExpandActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logDebug(TAG, "activity_onCreate");
		// Inflated with a null parent, so it joins no hierarchy here; attaching it is left to
		// attachToActivity, which runs before any subclass hook.
		SlidingFinishView slidingFinishView =  (SlidingFinishView) LayoutInflater.from(this).inflate(R.layout.layout_sliding_finish, null);
		slidingFinishView.attachToActivity(this);
		// The hooks run in this order, so initViews can use parsed arguments and loadData runs
		// last, after listeners are registered.
		initArguments(savedInstanceState);
		initViews();
		initData(savedInstanceState);
		initListeners();
		loadData();
	}

	public abstract void initArguments(Bundle savedInstanceState);
	public abstract void loadData();
	public abstract void initViews();
	public abstract void initData(Bundle savedInstanceState);
	public abstract void initListeners();
	
	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.logDebug(TAG, "activity_onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.logDebug(TAG, "activity_onResume");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.logDebug(TAG, "activity_onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.logDebug(TAG, "activity_onDestroy");
	}

}
