// Stand-in for the Hyphenate IM SDK's message body base type (EMMessageBody).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
