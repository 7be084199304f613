/*
 * Imitates the soft keyboard's delete key on the reply input by dispatching a made-up KEYCODE_DEL
 * key event. The edit text then deletes as it would for a typed delete.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.KeyEvent;
import android.view.View;

/**
 * @description 模拟删除键
 */
class DeleteKeyClickListener implements View.OnClickListener {

    final EmoticonReplyDialog owner;

    DeleteKeyClickListener(EmoticonReplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only an ACTION_DOWN event is sent; both times are zero and the flags mark it as coming
        // from a soft keyboard.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        owner.inputEdit.dispatchKeyEvent(event);
    }

}
