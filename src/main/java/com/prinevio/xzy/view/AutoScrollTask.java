package com.prinevio.xzy.view;

import java.util.TimerTask;

/**
 * Timer tick of AutoScrollViewPage: asks its handler, on the main thread, to turn the page.
 */
class AutoScrollTask extends TimerTask {
    final AutoScrollViewPage page;

    AutoScrollTask(AutoScrollViewPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.handler.sendEmptyMessage(0);
    }
}
