// Stand-in for the JMessage SDK's message content types (ContentType).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    image, voice
}
