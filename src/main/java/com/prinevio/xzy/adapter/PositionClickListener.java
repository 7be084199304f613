/*
 * Click handler bound to one row position. It forwards clicks to the adapter's item click listener
 * with a null parent, a null view and id 0, so receivers can rely only on the position.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final SelectedTagAdapter adapter;
    final int position;

    PositionClickListener(SelectedTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, null, position, 0L);
        }
    }
}
