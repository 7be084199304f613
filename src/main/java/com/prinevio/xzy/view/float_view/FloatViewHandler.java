/*
 * Runs FloatView's timed UI changes on the looper of the thread that created it, changing the
 * owner's fields directly. Message 100 fades an expanded view to 0.7 alpha and hides its icon.
 * Message 101 hides the icon and clears iconShown.
 */
package com.prinevio.xzy.view.float_view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FloatViewHandler extends Handler {

    final FloatView owner;

    FloatViewHandler(FloatView floatView) {
        owner = floatView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            if (owner.isExpanded) {
                owner.isExpanded = false;
                owner.layoutParams.alpha = 0.7f;// 设置半透明
                owner.windowManager.updateViewLayout(owner, owner.layoutParams);
                owner.icon.setVisibility(View.GONE);
            }
        }else if (msg.what == 101) {
            owner.icon.setVisibility(View.GONE);
            owner.iconShown = false;
        }
        super.handleMessage(msg);
    }
}
