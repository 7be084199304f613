// Part of the EaseUI stand-in: the chat screen's message rows, built in code; the user's own
// messages sit on the right, the peer's on the left under the peer's nickname.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

class MessageAdapter extends BaseAdapter {
    private final List<EMMessage> messages;

    MessageAdapter(List<EMMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            row.setPadding(32, 16, 32, 16);
            row.setTextSize(16);
            row.setTextColor(Color.BLACK);
        }
        EMMessage message = getItem(position);
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        String from = message.getFrom();
        boolean mine = from == null || from.equals(EMClient.getInstance().getCurrentUser());
        row.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        row.setText(mine ? text : EaseUserUtils.getUserInfo(from).getNick() + "：\n" + text);
        return row;
    }
}
