/*
 * Callback passed with JPush alias requests; it writes the returned result code and alias string
 * to the debug log and does nothing else.
 */
package com.prinevio.xzy.model.manager.push;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallbackAdapter implements TagAliasCallback {

    final PushManager manager;

    AliasCallbackAdapter(PushManager manager) {
        this.manager = manager;
    }

    @Override public void gotResult(int i, String s, Set<String> strings) {
        Log.d("JPush", "gotResult + i == "+i + " s = "+s);
    }
}
