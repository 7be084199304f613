package com.prinevio.xzy.ui.shop;

import android.view.View;

/**
 * Retry click for SubjectDetailActivity: it shows the loading view, then reloads from page 1
 * through onRefresh.
 */
class RetryClickListener implements View.OnClickListener{

	final SubjectDetailActivity activity;

	RetryClickListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
        activity.onRefresh();
	}
}
