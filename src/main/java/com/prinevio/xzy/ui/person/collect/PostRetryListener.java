package com.prinevio.xzy.ui.person.collect;

import android.view.View;

/**
 * Retry handler for the post fail view, calling the fragment's onRefresh through its callback.
 */
class PostRetryListener implements View.OnClickListener {

  final PostCollectCallback callback;

  PostRetryListener(PostCollectCallback callback) {
    this.callback = callback;
  }

  @Override public void onClick(View v) {
    callback.fragment.onRefresh();
  }
}
