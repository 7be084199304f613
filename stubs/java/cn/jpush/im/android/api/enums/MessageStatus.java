// Stand-in for the JMessage SDK's message send states (MessageStatus).
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    send_fail
}
