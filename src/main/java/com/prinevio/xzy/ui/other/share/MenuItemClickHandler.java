/*
 * Adapts the circular menu's callbacks to the share screen. The positional callback forwards the
 * view and index; the view-only callback does nothing.
 */
package com.prinevio.xzy.ui.other.share;

import android.view.View;

import com.prinevio.xzy.view.CircleMenuLayout;

class MenuItemClickHandler implements CircleMenuLayout.MenuItemClickListener {
    final ShareActivity activity;

    MenuItemClickHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        activity.onMenuItemSelected(view, pos);
    }

    @Override
    public void onItemClick(View view) {
    }
}
