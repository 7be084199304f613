// Stand-in for the JMessage SDK's message model (InternalMessage), as the SDK's FileUploader
// reads it.
package cn.jpush.im.android.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;

public class InternalMessage {
    private final String targetType;
    private final String targetID;
    private final String targetAppKey;
    private final int id;
    private final ContentType contentType;
    MessageContent content;
    MessageStatus status;

    public InternalMessage(String targetType, String targetID, String targetAppKey, int id,
            ContentType contentType, MessageContent content) {
        this.targetType = targetType;
        this.targetID = targetID;
        this.targetAppKey = targetAppKey;
        this.id = id;
        this.contentType = contentType;
        this.content = content;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetID() {
        return targetID;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public int getId() {
        return id;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public MessageContent getContent() {
        return content;
    }
}
