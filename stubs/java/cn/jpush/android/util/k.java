// Stand-in for the JPush SDK's float view holder (obfuscated cn.jpush.android.util.k): the shown
// float view and its last x (c) and y (d) position.
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.ui.MyFloatView;

public class k {
    public static MyFloatView a;
    public static int c;
    public static int d;

    /** Takes the shown float view off the screen. */
    public static void a(Context context) {
        if (a != null) {
            a.removeFloatViewAllView();
            a = null;
        }
    }
}
