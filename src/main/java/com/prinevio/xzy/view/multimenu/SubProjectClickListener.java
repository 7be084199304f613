/*
 * Handles a tap on a SubProjectAdapter row's name. It makes the view's Integer tag the adapter's
 * selection with a redraw, then calls onItemSelected on the adapter's callback when one is set.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class SubProjectClickListener implements View.OnClickListener {

    final SubProjectAdapter adapter;

    SubProjectClickListener(SubProjectAdapter adapter) {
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
