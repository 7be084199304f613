/*
 * Gson-mapped record for one diary item in the home payload. Every value, counters included, is
 * kept as a String, and the class is Serializable so it can sit inside the cached IndexDataBean.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IndexDiaryBean implements Serializable {
    public String diary_id;
    public String user_id;
    public String nickname;
    public String head_img;
    /**
     * Gson reads this list from the label key; when the key is absent the field stays null.
     */
    @SerializedName("label")
    public List<TagBean> tags;
    public List<String> img;
    public String view;
    public String zan;
    public String comment;
    public String content;

    @Override
    public String toString() {
        return "IndexDiaryBean{" +
                "diary_id='" + diary_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", tags=" + tags +
                ", img=" + img +
                ", view='" + view + '\'' +
                ", zan='" + zan + '\'' +
                ", comment='" + comment + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
