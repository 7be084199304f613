package com.prinevio.xzy.ui.person.collect;

import android.view.View;

/**
 * Retry handler for the diary fail view, which reaches the fragment through its callback and calls
 * onRefresh.
 */
class DiaryRetryListener implements View.OnClickListener {

  final DiaryBookCollectCallback callback;

  DiaryRetryListener(DiaryBookCollectCallback callback) {
    this.callback = callback;
  }

  @Override public void onClick(View v) {
    callback.fragment.onRefresh();
  }
}
