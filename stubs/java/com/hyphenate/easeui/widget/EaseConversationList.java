// Stand-in for the EaseUI (Hyphenate IM UI kit) conversation list (EaseConversationList): a list
// of conversations showing the peer's nickname, the last message and the unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public class EaseConversationList extends ListView {
    private ConversationAdapter adapter;

    public EaseConversationList(Context context) {
        super(context);
    }

    public void init(List<EMConversation> conversations) {
        adapter = new ConversationAdapter(conversations);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
