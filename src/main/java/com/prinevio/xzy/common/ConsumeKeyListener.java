/*
 * Swallows every key event, so Back cannot close the update dialog that DialogUtils locks with
 * setCancelable(false).
 */
package com.prinevio.xzy.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConsumeKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
        return true;// 让按键按下或松开等事件全部被消耗而不再传递到Activity或者Fragment中去
    }
}
