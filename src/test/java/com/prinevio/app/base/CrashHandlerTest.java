package com.prinevio.app.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The crash handler that the application installs: an uncaught exception on any thread tells the user before the app ends. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashOnAWorkerThreadShowsTheExitToast() throws Exception {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        worker.start();
        worker.join(5000);
        assertEquals("程序发生异常，即将退出", ShadowToast.getTextOfLatestToast());
    }
}
