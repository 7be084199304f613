package com.prinevio.xzy.ui.group;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh of the group page: a pull starts only while the current tab's list is at its
 * top; it reloads that tab from page 1 and the circles above it.
 */
class GroupRefreshHandler implements PtrHandler {
    final GroupFragment fragment;

    GroupRefreshHandler(GroupFragment fragment) {
        this.fragment = fragment;
    }

    private GroupItemsFragment currentTab() {
        if (fragment.currentTab == 1) {
            return fragment.newFragment;
        }
        return fragment.currentTab == 2 ? fragment.focusFragment : fragment.hotFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        GroupItemsFragment tab = currentTab();
        return tab != null && tab.listView != null
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, tab.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        GroupItemsFragment tab = currentTab();
        if (tab != null) {
            tab.reloadFirstPage();
        }
        fragment.loadGroups();
    }
}
