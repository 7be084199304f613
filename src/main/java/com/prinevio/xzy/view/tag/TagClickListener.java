package com.prinevio.xzy.view.tag;

import android.view.View;

/**
 * Selects the tapped tag, then reports it.
 */
class TagClickListener implements View.OnClickListener {
    final TagFlowLayout layout;
    final int position;

    TagClickListener(TagFlowLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        layout.getAdapter().setSelectedPositions(position);
        if (layout.tagClickListener != null) {
            layout.tagClickListener.onTagClick(v, position, layout);
        }
    }
}
