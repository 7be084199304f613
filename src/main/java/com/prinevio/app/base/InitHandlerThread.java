/*
 * Thread that clears the ImageLoader disk cache away from the caller;
 * StorageDirs.clearCacheAndSync starts it after clearing its own directories.
 */
package com.prinevio.app.base;

import android.content.Context;

import com.prinevio.xzy.handler.ImageLoader;

final class InitHandlerThread
        extends Thread {
    final Context context;

    InitHandlerThread(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        super.run();

        ImageLoader.clearDiskCache(this.context);
    }
}
