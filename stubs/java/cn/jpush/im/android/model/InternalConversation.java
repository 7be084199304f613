// Stand-in for the JMessage SDK's conversation model (InternalConversation): keeps a message's
// new status or content in memory.
package cn.jpush.im.android.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;

public class InternalConversation {

    public boolean updateMessageStatus(InternalMessage message, MessageStatus status) {
        message.status = status;
        return true;
    }

    public boolean updateMessageContent(InternalMessage message, MessageContent content) {
        message.content = content;
        return true;
    }
}
