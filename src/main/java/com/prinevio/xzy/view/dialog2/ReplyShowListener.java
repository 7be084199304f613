/*
 * When the reply dialog appears, opens the soft keyboard for its input field; the null check skips
 * this if no input view is set.
 */
package com.prinevio.xzy.view.dialog2;

import android.content.DialogInterface;

import com.prinevio.xzy.common.AppUtil;

class ReplyShowListener implements DialogInterface.OnShowListener {

    final EmoticonReplyDialog owner;

    ReplyShowListener(EmoticonReplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (owner.inputEdit != null) {
            AppUtil.showKeyboard(owner.activity, owner.inputEdit);
        }
    }

}
