// Part of the EaseUI stand-in: orders conversations by their last message, newest first.
package com.hyphenate.easeui.ui;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

class NewestFirst implements Comparator<EMConversation> {

    @Override
    public int compare(EMConversation a, EMConversation b) {
        long timeA = a.getLastMessage().getMsgTime();
        long timeB = b.getLastMessage().getMsgTime();
        return timeA == timeB ? 0 : (timeA > timeB ? -1 : 1);
    }
}
