package com.prinevio.xzy.ui.group.send;

import android.view.View;

class ChooseProjectRetryListener implements View.OnClickListener {

    final ChooseProjectListCallback owner;

    ChooseProjectRetryListener(ChooseProjectListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Retry goes through loadProjects on the activity, not onRefresh.
        owner.activity.loadProjects();
    }

}
