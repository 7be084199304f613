/*
 * Handles a tap on an AreaItemAdapter row. It turns the view's Integer tag into the adapter's
 * selection with a redraw, then notifies the adapter's callback when one is registered.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class AreaItemClickListener implements View.OnClickListener {

    final AreaItemAdapter adapter;

    AreaItemClickListener(AreaItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = (Integer) v.getTag();
        adapter.selectPosition(adapter.selectedPosition);

        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemSelected(v, adapter.selectedPosition);
        }
    }
}
