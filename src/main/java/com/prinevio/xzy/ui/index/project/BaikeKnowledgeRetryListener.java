/*
 * Retry click handler for the knowledge list fail view; it calls loadProjects on the callback's
 * activity directly, not through the list's refresh listener.
 */
package com.prinevio.xzy.ui.index.project;

import android.view.View;

class BaikeKnowledgeRetryListener implements View.OnClickListener {
    final BaikeKnowledgeCallback callback;

    BaikeKnowledgeRetryListener(BaikeKnowledgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadProjects();
    }
}
