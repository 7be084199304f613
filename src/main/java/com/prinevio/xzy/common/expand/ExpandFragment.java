package com.prinevio.xzy.common.expand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment counterpart of ExpandActivity: onCreateView runs initArguments and initViews (which
 * calls setContentView), onActivityCreated runs initData and loadData. Child fragments are shown
 * one at a time in the container set by setFragmentContainer.
 */
public abstract class ExpandFragment extends Fragment {

	public View rootView;
	private LayoutInflater inflater;
	private ViewGroup container;
	private int containerId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		rootView = null;
		initArguments(savedInstanceState);
		initViews();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
		loadData();
	}

	public abstract void initArguments(Bundle savedInstanceState);
	public abstract void loadData();

	public void initViews() {
	}

	public void initData(Bundle savedInstanceState) {
	}

	public void setContentView(int layoutId) {
		rootView = inflater.inflate(layoutId, container, false);
	}

	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	/**
	 * The back button of the header: behaves like pressing back on the host.
	 */
	public void handleClick() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.onBackPressed();
		}
	}

	public void setFragmentContainer(int containerId) {
		this.containerId = containerId;
	}

	public Fragment findFragmentByTag(String tag) {
		return getChildFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Adds the child under tag the first time, shows it and hides the others in the container.
	 */
	public void showFragment(Fragment fragment, String tag) {
		ExpandFragmentActivity.showIn(getChildFragmentManager(), containerId, fragment, tag);
	}
}
