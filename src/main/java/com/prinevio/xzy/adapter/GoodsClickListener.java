/*
 * Row tap handler for the goods list. It passes the position captured at bind time to the
 * adapter's item listener, if one is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class GoodsClickListener implements View.OnClickListener {
    final GoodsRecycleAdapter adapter;
    final int position;

    GoodsClickListener(GoodsRecycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
