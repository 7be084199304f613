/*
 * Forwards pull-to-refresh gestures from the knowledge list to
 * BeautyKnowledgeActivity.loadProjects, the same entry point the retry button uses.
 */
package com.prinevio.xzy.ui.index.project;

import com.prinevio.xzy.view.ptr.PtrListView;

class BeautyKnowledgeRefreshListener implements PtrListView.OnRefreshListener {
    final BeautyKnowledgeActivity activity;

    BeautyKnowledgeRefreshListener(BeautyKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadProjects();
    }
}
