package com.prinevio.xzy.common.expand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinevio.xzy.common.util.LogUtils;

/**
 * Runs the hooks in onCreate (extras, views, data, listeners, then onRefreshData) and shows one
 * fragment at a time in the container set by setFragmentContainer.
 */
public abstract class ExpandFragmentActivity extends FragmentActivity {

	public static final String TAG = ExpandFragmentActivity.class.getSimpleName();

	private int containerId;
	boolean exiting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logDebug(TAG, "activity_onCreate");
		initExtras();
		initViews();
		initData(savedInstanceState);
		initListeners();
		onRefreshData();
	}

	public abstract void initExtras();
	public abstract void initViews();
	public abstract void initData(Bundle savedInstanceState);
	public abstract void initListeners();

	/**
	 * Runs once the screen is built, for data that is refreshed in the background.
	 */
	public void onRefreshData() {
	}

	public void setFragmentContainer(int containerId) {
		this.containerId = containerId;
	}

	public Fragment findFragmentByTag(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Adds the fragment under tag the first time, shows it and hides the others in the container.
	 */
	public void showFragment(Fragment fragment, String tag) {
		showIn(getSupportFragmentManager(), containerId, fragment, tag);
	}

	static void showIn(FragmentManager manager, int containerId, Fragment fragment, String tag) {
		FragmentTransaction transaction = manager.beginTransaction();
		for (Fragment other : manager.getFragments()) {
			if (other != fragment && other.getId() == containerId) {
				transaction.hide(other);
			}
		}
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(containerId, fragment, tag);
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Set when the user leaves the app by the back key.
	 */
	public void markExit(boolean exiting) {
		this.exiting = exiting;
	}
}
