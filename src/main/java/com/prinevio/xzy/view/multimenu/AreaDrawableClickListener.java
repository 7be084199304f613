/*
 * Handles taps on AreaDrawableAdapter rows. It reads the boxed position from the view's tag, makes
 * it the adapter's selection with a redraw, and then reports it to the adapter's callback if one
 * is set.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class AreaDrawableClickListener implements View.OnClickListener {

    final AreaDrawableAdapter adapter;

    AreaDrawableClickListener(AreaDrawableAdapter adapter) {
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
