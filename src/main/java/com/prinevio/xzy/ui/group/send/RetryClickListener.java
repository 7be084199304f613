/*
 * Retry action for the fail view that DiaryBookHandler shows; it reloads the diary book through
 * the handler's activity.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final DiaryBookHandler parent;

    RetryClickListener(DiaryBookHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.loadDiaryBook();
    }

}
