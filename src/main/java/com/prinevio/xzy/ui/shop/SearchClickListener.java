package com.prinevio.xzy.ui.shop;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.ui.other.search.SearchActivity;

/**
 * Starts SearchActivity from the held SubjectDetailActivity on click, using an explicit Intent
 * without extras.
 */
class SearchClickListener implements View.OnClickListener{

	final SubjectDetailActivity activity;

	SearchClickListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
	}
}
