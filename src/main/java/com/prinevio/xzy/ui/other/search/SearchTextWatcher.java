/*
 * Only afterTextChanged acts. It asks the activity for the keyword length instead of reading the
 * Editable, and at length 0 it shows historyFragment, tagged with its class's simple name.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clearing the keyword brings the search history back.
 */
class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.getKeywordLength() == 0) {
			activity.showFragment(activity.historyFragment, SearchHistoryFragment.class.getSimpleName());
		}
	}
}
