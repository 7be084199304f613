// Stand-in for the EaseUI (Hyphenate IM UI kit) chat screen (EaseChatFragment): lists the
// messages of the conversation with the user named by the "userId" argument and sends the
// typed text into it. Views are built in code. With a listener and a "fromeEntity" card, the
// card text the listener makes is sent first.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    public interface OnDialogClickListener {
        void onShow();
    }

    public interface EaseChatFragmentListener {
        /** The text of the card to send for the entity the chat was opened with, or null. */
        String getCardText(Serializable entity);
    }

    private EaseChatFragmentListener chatFragmentListener;
    private OnDialogClickListener dialogClickListener;
    private String toChatUsername;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter adapter;
    private ListView messageList;
    EditText inputView;

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        chatFragmentListener = listener;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        dialogClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // This stub reads only the user id to pick the conversation, so every chat is one-to-one;
        // the real EaseChatFragment also reads a chat type argument for group and chat-room
        // conversations.
        toChatUsername = args.getString("userId");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        EaseTitleBar titleBar = new EaseTitleBar(getActivity());
        String nick = args.getString("currentUserNick");
        titleBar.setTitle(TextUtils.isEmpty(nick) ? toChatUsername : nick);
        titleBar.setLeftLayoutClickListener(new ChatClickListener(this, ChatClickListener.BACK));
        if (dialogClickListener != null) {
            titleBar.setRightLayoutVisibility(View.VISIBLE);
            titleBar.setRightLayoutClickListener(new ChatClickListener(this, ChatClickListener.MORE));
        }
        root.addView(titleBar);

        messageList = new ListView(getActivity());
        messageList.setDivider(null);
        adapter = new MessageAdapter(messages);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        inputView = new EditText(getActivity());
        inputView.setHint("说点什么吧");
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new ChatClickListener(this, ChatClickListener.SEND));
        inputBar.addView(send);
        root.addView(inputBar);

        Serializable entity = args.getSerializable("fromeEntity");
        if (savedInstanceState == null && chatFragmentListener != null && entity != null) {
            String card = chatFragmentListener.getCardText(entity);
            if (!TextUtils.isEmpty(card)) {
                sendTextMessage(card);
            }
        }
        refreshMessages();
        return root;
    }

    void onDialogClick() {
        dialogClickListener.onShow();
    }

    /**
     * This stub can send only text; the real EaseChatFragment also has methods that send images,
     * voice, location, video and files.
     */
    public void sendTextMessage(String text) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
        refreshMessages();
    }

    /** Shows the conversation's messages, marks them read and scrolls to the newest. */
    void refreshMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (!messages.isEmpty()) {
                messageList.setSelection(messages.size() - 1);
            }
        }
    }
}
