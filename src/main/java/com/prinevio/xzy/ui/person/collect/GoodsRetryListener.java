package com.prinevio.xzy.ui.person.collect;

import android.view.View;

/**
 * Retry handler for the goods fail view, which calls the fragment's onRefresh through the callback
 * it holds.
 */
class GoodsRetryListener implements View.OnClickListener {

  final GoodsCollectCallback callback;

  GoodsRetryListener(GoodsCollectCallback callback) {
    this.callback = callback;
  }

  @Override public void onClick(View v) {
    callback.fragment.onRefresh();
  }
}
