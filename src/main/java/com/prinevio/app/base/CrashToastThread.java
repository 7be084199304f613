/*
 * Thread that shows a short toast with the CrashHandler's context; it prepares its own Looper
 * because Toast needs one, then loop() blocks the thread.
 */
package com.prinevio.app.base;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread
        extends Thread {
    final CrashHandler activity;


    CrashToastThread(CrashHandler crashHandler) {
        super();
        this.activity = crashHandler;
    }

    @Override
    public void run() {

        Looper.prepare();
        Toast.makeText(this.activity.context, "程序发生异常，即将退出", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
