/*
 * Holds the latest time and title for notice types 2, 3 and 4, one pair of String fields per type,
 * each bound to the JSON key of the same name.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeInfoBean {
    @SerializedName("type2Time")
    public String type2Time;
    @SerializedName("type2Title")
    public String type2Title;
    @SerializedName("type3Time")
    public String type3Time;
    @SerializedName("type3Title")
    public String type3Title;
    @SerializedName("type4Time")
    public String type4Time;
    @SerializedName("type4Title")
    public String type4Title;
}
