package com.prinevio.app.base;

import android.content.Context;

import com.prinevio.xzy.common.util.LogUtils;

/**
 * Installed by BaseApp: an uncaught exception is logged and a toast tells the user before the
 * previous handler ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // One per process: a later application's handler takes the place of an earlier one.
        this.defaultHandler = previous instanceof CrashHandler ? ((CrashHandler) previous).defaultHandler : previous;
    }

    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.logError("CrashHandler", "uncaught exception in " + thread.getName(), throwable);
        new CrashToastThread(this).start();
        try {
            // Leaves the toast time to show.
            Thread.sleep(2000);
        } catch (InterruptedException ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
