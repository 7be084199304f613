/*
 * Connects the pull-to-refresh frame to SearchMoreFragment. A pull is allowed only when
 * fragment.scrollView, not the frame's content view, cannot scroll further up, and a started
 * refresh reloads the results.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SearchMorePtrHandler implements PtrHandler {
    final SearchMoreFragment fragment;

    SearchMorePtrHandler(SearchMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.scrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Starting a pull runs loadResults().
        fragment.loadResults();
    }
}
