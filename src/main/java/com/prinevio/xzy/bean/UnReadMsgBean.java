/*
 * Unread count for one message type; count arrives as a String.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class UnReadMsgBean {
    @SerializedName("type")
    public String type;
    @SerializedName("count")
    public String count;
}
