// Stand-in for the JMessage SDK's conversation store (ConversationManager): conversations in
// memory, made on first use, keyed by target type, id and app key.
package cn.jpush.im.android.manager;

import cn.jpush.im.android.model.InternalConversation;

import java.util.HashMap;
import java.util.Map;

public class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();
    private final Map<String, InternalConversation> conversations = new HashMap<String, InternalConversation>();

    public static ConversationManager getInstance() {
        return instance;
    }

    public synchronized InternalConversation getConversation(String targetType, String targetId, String appKey) {
        String key = targetType + "/" + targetId + "/" + appKey;
        InternalConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new InternalConversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }
}
