/*
 * Click handler for ExpandTabView tabs. It stores the tapped view and its Integer tag as the
 * selected index, copies that index into lastIndex only while initialized is still set, and then
 * calls onTabClicked.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class ExpandTabSelectListener implements View.OnClickListener {
    final ExpandTabView expandTabView;

    ExpandTabSelectListener(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }

    @Override
    public void onClick(View v) {
        expandTabView.currentView = v;
        expandTabView.selectedIndex = (Integer) expandTabView.currentView.getTag();

        // 首次点击时记录当前下标
        if (expandTabView.initialized) {
            expandTabView.initialized = false;
            expandTabView.lastIndex = expandTabView.selectedIndex;
        }

        // Runs last, so it sees the updated currentView, selectedIndex and lastIndex.
        expandTabView.onTabClicked();
    }
}
