package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Retry button for a failed first diary page; clicking it calls diaryFragment.onRefresh().
 */
class DiaryRetryListener implements View.OnClickListener {
    final SearchDiaryCallback callback;

    DiaryRetryListener(SearchDiaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.diaryFragment.onRefresh();
    }
}
