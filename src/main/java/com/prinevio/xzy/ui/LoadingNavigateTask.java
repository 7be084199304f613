package com.prinevio.xzy.ui;

/**
 * Posted with the splash delay, then triggers navigation through goToNextScreen.
 */
class LoadingNavigateTask implements Runnable {

    final LoadingActivity activity;

    LoadingNavigateTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goToNextScreen();
    }

}
