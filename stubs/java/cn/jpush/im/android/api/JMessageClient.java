// Stand-in for the JMessage IM SDK entry (JMessageClient): no message service here; init only
// logs.
package cn.jpush.im.android.api;

import android.content.Context;
import android.util.Log;

public class JMessageClient {

    public static void init(Context context) {
        Log.d("JMessageClient", "init " + context.getPackageName());
    }
}
