// Stand-in for the payment SDK's entry (obfuscated com.a.a.b_2). Billing is not rebuilt: every
// charge answers unpaid, through the callback's failure path, on the main thread.
package com.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class b_2 {
    public static void a(Activity activity, String charge, final d_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(-1, "支付服务不可用，未付款");
            }
        });
    }
}
