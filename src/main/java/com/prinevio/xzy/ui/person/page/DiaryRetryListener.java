/*
 * Retry click handler that reaches the diary fragment through its load callback and reloads page
 * one.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class DiaryRetryListener implements View.OnClickListener {

	final UserDiaryLoadCallback host;

	DiaryRetryListener(UserDiaryLoadCallback host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.fragment.reloadFirstPage();
	}
}
