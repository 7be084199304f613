package com.prinevio.xzy.ui;

/**
 * Closes the splash 1000 ms after the next screen has been started.
 */
class LoadingFinishTask implements Runnable {

    final LoadingActivity activity;

    LoadingFinishTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
