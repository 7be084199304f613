package com.prinevio.xzy.ui;

/**
 * Finishes the GuideActivity that owns the skip listener.
 */
class GuideFinishTask implements Runnable {

    final GuideSkipListener skipListener;

    GuideFinishTask(GuideSkipListener skipListener) {
        this.skipListener = skipListener;
    }

    @Override
    public void run() {
        skipListener.activity.finish();
    }
}
