// Stand-in for the JPush SDK's in-app message entity (obfuscated cn.jpush.android.data.c_2), as
// the SDK's float view (cn/jpush/android/ui/MyFloatView) reads it: A text, H image file, D mode,
// E x F size, J x position (Integer.MIN_VALUE for none).
package cn.jpush.android.data;

import android.content.Context;
import android.util.Log;

public class c_2 {
    public String A;
    public String H;
    public int D;
    public int E;
    public int F;
    public int J = Integer.MIN_VALUE;

    /** Reports that the message was opened; there is no push service to report to. */
    public static void b(Context context, c_2 entity) {
        Log.d("JPush", "message opened: " + entity.A);
    }
}
