/*
 * Header share button handler; it calls ProjectDetailActivity.share, which does nothing when no
 * page URL was supplied.
 */
package com.prinevio.xzy.ui.index.project;

import android.view.View;

class ProjectShareListener implements View.OnClickListener {

    final ProjectDetailActivity activity;

    ProjectShareListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
