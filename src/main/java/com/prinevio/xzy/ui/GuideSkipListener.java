package com.prinevio.xzy.ui;

import android.view.View;

import com.prinevio.app.base.StorageDirs;

class GuideSkipListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideSkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Marked first, so the next launch of LoadingActivity goes straight to HomeActivity.
        StorageDirs.setGuideShown(activity);
        HomeActivity.start(activity);
        // The guide closes 1000 ms after HomeActivity is started.
        activity.handler.postDelayed(new GuideFinishTask(this), 1000);
    }
}
