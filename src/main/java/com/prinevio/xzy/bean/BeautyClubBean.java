/*
 * Carries one beauty club post with its author's id, nickname and avatar and its comment, view and
 * like counts, all kept as strings.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * 美丽俱乐部
 */
public class BeautyClubBean implements Serializable {

    public String a_id;

    public String title;

    public String content;

    public String cover;

    public String user_id;//发表人的id

    public String nickname;//发表人的昵称

    public String head_img;//发表人的头像

    public String comment;//评论数

    public String view;//浏览数

    public String zan;//点赞数

    /**
     * Prints only the id, title, content and cover; the author and count fields are left out.
     */
    @Override
    public String toString() {
        return "BeautyClubBean{" +
                "a_id='" + a_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
