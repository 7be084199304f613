// Stand-in for the JMessage SDK's message content base type (MessageContent).
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
