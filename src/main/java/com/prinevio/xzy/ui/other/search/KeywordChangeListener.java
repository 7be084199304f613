/*
 * Handles a keyword broadcast for the diary search tab by storing the new keyword on the fragment,
 * then restarting its list refresh.
 */
package com.prinevio.xzy.ui.other.search;

import com.prinevio.xzy.ui.broadcase.KeywordSearchReceiver;

class KeywordChangeListener implements KeywordSearchReceiver.KeywordListener {

	final SearchDiaryFragment fragment;

	KeywordChangeListener(SearchDiaryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onKeywordSearch(String keyword) {
		fragment.keyword = keyword;
		fragment.listView.autoRefresh();
	}
}
