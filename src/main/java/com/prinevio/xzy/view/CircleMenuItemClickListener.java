/*
 * Click handler made for one menu item, holding that item's view and position; each tap is passed
 * on to the layout's item listener.
 */
package com.prinevio.xzy.view;

import android.view.View;

/**
 * Reports a tap on one menu item with its position.
 */
class CircleMenuItemClickListener implements View.OnClickListener {
    final CircleMenuLayout layout;
    final View view;
    final int position;

    CircleMenuItemClickListener(CircleMenuLayout layout, View view, int position) {
        this.layout = layout;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time and may be unset, in which case the tap is dropped; the
        // stored view is reported, not the clicked one.
        if (layout.menuItemClickListener != null) {
            layout.menuItemClickListener.onItemClick(view, position);
        }
    }
}
