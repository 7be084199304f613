/*
 * Diary item in search results that holds both share_id, mapped to shareId, and diary_id, plus the
 * author, label tags, images and String counters.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索结果日记
 */
public class SearchDiaryBean {
    /**
     * Only share_id is renamed; the other fields keep their snake_case key names, so Gson needs no
     * annotation for them.
     */
    @SerializedName("share_id")
    public String shareId;
    public String user_id;
    public String diary_id;
    public String nickname;
    public String head_img;
    public String content;
    public List<TagBean> label;
    public List<String> img;
    public String zan;
    public String view;
    public String comment;

    @Override
    public String toString() {
        return "SearchDiaryBean{" +
                "shareId='" + shareId + '\'' +
                ", user_id='" + user_id + '\'' +
                ", diary_id='" + diary_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", content='" + content + '\'' +
                ", label=" + label +
                ", img=" + img +
                ", zan='" + zan + '\'' +
                ", view='" + view + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
