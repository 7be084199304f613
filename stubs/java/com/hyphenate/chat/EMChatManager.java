// Stand-in for the Hyphenate IM SDK's chat manager (EMChatManager): conversations and their
// messages live in memory, keyed by the peer's user name; there is no server to deliver to.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> messageListeners = new ArrayList<EMMessageListener>();

    /** Conversations are only kept in memory, so there is nothing stored to load. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** Returns null when there is no conversation with {@code userName}. */
    public EMConversation getConversation(String userName) {
        return conversations.get(userName);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Adds the message to the conversation with its receiver, which is created if needed. */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo(), EMConversation.EMConversationType.Chat);
            conversations.put(message.getTo(), conversation);
        }
        conversation.appendMessage(message);
    }

    /** A message from another user arriving: kept unread in the conversation with its sender, then passed to the listeners. */
    void receive(EMMessage message) {
        message.unread = true;
        EMConversation conversation = conversations.get(message.getFrom());
        if (conversation == null) {
            conversation = new EMConversation(message.getFrom(), EMConversation.EMConversationType.Chat);
            conversations.put(message.getFrom(), conversation);
        }
        conversation.appendMessage(message);
        for (EMMessageListener listener : new ArrayList<EMMessageListener>(messageListeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    void clear() {
        conversations.clear();
    }
}
