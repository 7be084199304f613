// Stand-in for the JPush SDK's logger (obfuscated cn.jpush.android.util.r). The calls without
// arguments carry no message, so they log nothing.
package cn.jpush.android.util;

import android.util.Log;

public class r {

    public static void b() {
    }

    public static void b(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void d() {
    }

    public static void e() {
    }

    public static void i() {
    }
}
