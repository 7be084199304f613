/*
 * Like-tap handler for diary rows. It reports the bound position to the adapter's
 * OnIndexSelectListener, and does nothing while that listener is null.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final DiaryPostAdapter adapter;
    final int position;

    LikeClickListener(DiaryPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onIndexSelected(position);
        }
    }
}
