package com.prinevio.xzy.view.ptr;

/**
 * Posted by PtrHeader.onUIRefreshComplete; holds the header until it runs one second later.
 */
class HeaderResetTask implements Runnable {
    final PtrHeader header;

    HeaderResetTask(PtrHeader header) {
        this.header = header;
    }

    public void run() {
        header.reset();
    }
}
