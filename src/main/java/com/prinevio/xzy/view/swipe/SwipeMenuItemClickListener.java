package com.prinevio.xzy.view.swipe;

import android.view.View;

/**
 * A tap on a menu button: closes the row and reports row position, menu and button index.
 */
class SwipeMenuItemClickListener implements View.OnClickListener {
    final SwipeMenuListView listView;
    final SwipeMenuLayout row;
    final int index;

    SwipeMenuItemClickListener(SwipeMenuListView listView, SwipeMenuLayout row, int index) {
        this.listView = listView;
        this.row = row;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        row.setOffset(0);
        if (listView.menuItemClickListener != null) {
            listView.menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
    }
}
