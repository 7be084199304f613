/*
 * Starts the activity's search when the soft keyboard reports the search action; returning false
 * leaves the event unconsumed, so the text view's default handling still runs.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.performSearch();
		}
		return false;
	}
}
