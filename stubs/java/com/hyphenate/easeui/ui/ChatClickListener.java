// Part of the EaseUI stand-in: the chat screen's back, more and send buttons.
package com.hyphenate.easeui.ui;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    static final int BACK = 0;
    static final int MORE = 1;
    static final int SEND = 2;
    final EaseChatFragment fragment;
    final int which;

    ChatClickListener(EaseChatFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (which == BACK) {
            fragment.getActivity().finish();
        } else if (which == MORE) {
            fragment.onDialogClick();
        } else {
            String text = fragment.inputView.getText().toString().trim();
            if (text.length() > 0) {
                fragment.sendTextMessage(text);
                fragment.inputView.setText("");
            }
        }
    }
}
