package com.prinevio.xzy.ui;

import com.prinevio.xzy.model.manager.update.UpdateManager;

/**
 * Every update callback is empty, so HomeActivity gets no feedback from the update check.
 */
class HomeSyncCallback implements UpdateManager.UpdateCallback {

    final HomeActivity activity;

    HomeSyncCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(String error) {
    }
}
