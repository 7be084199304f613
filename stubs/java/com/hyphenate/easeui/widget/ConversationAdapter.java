// Part of the EaseUI stand-in: the rows of EaseConversationList, built in code.
package com.hyphenate.easeui.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

class ConversationAdapter extends BaseAdapter {
    private final List<EMConversation> conversations;

    ConversationAdapter(List<EMConversation> conversations) {
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(32, 24, 32, 24);
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            row.addView(name);
            TextView last = new TextView(parent.getContext());
            last.setTextColor(Color.DKGRAY);
            last.setSingleLine(true);
            row.addView(last);
        }
        EMConversation conversation = getItem(position);
        String title = EaseUserUtils.getUserInfo(conversation.getUserName()).getNick();
        int unread = conversation.getUnreadMsgCount();
        ((TextView) row.getChildAt(0)).setText(unread > 0 ? title + "（" + unread + "条未读）" : title);
        ((TextView) row.getChildAt(1)).setText(textOf(conversation.getLastMessage()));
        return row;
    }

    /** The text of a text message, empty for any other. */
    static String textOf(EMMessage message) {
        return message != null && message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
    }
}
