package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 活动: type 1 opens the article aId, type 2 the web page url.
 */
public class ActivityBean {
    @SerializedName("a_id")
    public String aId;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("cover")
    public String cover;
    @SerializedName("url")
    public String url;
}
