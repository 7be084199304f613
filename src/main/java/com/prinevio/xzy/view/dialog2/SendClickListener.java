/*
 * Send handler: hides the keyboard and emoji panel, then passes the reply target, user and input
 * text to the listener. The dialog stays open and the text is not cleared here.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

import com.prinevio.xzy.common.AppUtil;

class SendClickListener implements View.OnClickListener {

    final EmoticonReplyDialog owner;

    SendClickListener(EmoticonReplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtil.hideKeyboard(owner.activity, owner.inputEdit);
        owner.emojiLayout.setVisibility(View.GONE); // 隐藏表情选择框
        if (owner.replyListener != null) {
            // Trimmed, e.g. "  hi " becomes "hi"; empty input still calls the listener with "".
            String text = owner.inputEdit.getText().toString().trim();
            owner.replyListener.onReplySent(owner.replyId, owner.replyUser, text);
        }
    }

}
