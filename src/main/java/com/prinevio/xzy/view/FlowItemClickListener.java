package com.prinevio.xzy.view;

import android.view.View;

/**
 * Reports a tap on one flow item to the flow's item click listener.
 */
class FlowItemClickListener implements View.OnClickListener {
    final FlowLayout layout;
    final int position;

    FlowItemClickListener(FlowLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        layout.onItemClickListener.onItemClick(null, v, position, layout.adapter.getItemId(position));
    }
}
