/*
 * One instance per row holds that row's position and forwards a tap to the list's item-click
 * listener.
 */
package com.prinevio.xzy.view;

import android.view.View;

/**
 * Reports a tap on one LayoutListView row.
 */
class LayoutListItemClickListener implements View.OnClickListener {
    final LayoutListView list;
    final int position;

    LayoutListItemClickListener(LayoutListView list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (list.onItemClickListener != null) {
            // The parent argument is null because the list is not an AdapterView; the id comes
            // from the list's current adapter.
            list.onItemClickListener.onItemClick(null, v, position, list.adapter.getItemId(position));
        }
    }
}
