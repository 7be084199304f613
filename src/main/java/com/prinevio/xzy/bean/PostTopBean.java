/*
 * Gson-mapped header block for a post detail: ids, title and content, counters, author, and like
 * and collect state. Here comment is a list of CommentBean objects, whereas PostBean keeps comment
 * as a count String.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 帖子头部信息
 */
public class PostTopBean {
    /**
     * 是否赞
     */
    public static final String ZAN = "1";

    /**
     * 词条id
     */
    public String a_id;
    /**
     * 用户id
     */
    public String uid;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * 创建时间
     */
    public String creatdate;
    /**
     * 浏览量
     */
    public String view;
    /**
     * 点赞数量
     */
    public String zan;
    /**
     * 类型
     */
    public String type;
    public String e_id;
    /**
     * 状态
     */
    public String status;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 头像
     */
    public String head_img;
    /**
     * 是否赞
     */
    public String is_zan;
    /**
     * 评论内容
     */
    public List<CommentBean> comment;

    public String cover;

    /**
     * is_collect is an int, unlike is_zan, which is a String compared with ZAN; when the key is
     * missing, is_collect stays at 0.
     */
    public int is_collect;
    /**
     * Only share_url needs SerializedName here, because shareUrl is camelCase; the other fields
     * already match their keys.
     */
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * The nested comments print through CommentBean's toString.
     */
    @Override
    public String toString() {
        return "PostTopBean{" +
                "a_id='" + a_id + '\'' +
                ", uid='" + uid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", creatdate='" + creatdate + '\'' +
                ", view='" + view + '\'' +
                ", zan='" + zan + '\'' +
                ", type='" + type + '\'' +
                ", e_id='" + e_id + '\'' +
                ", status='" + status + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", is_zan='" + is_zan + '\'' +
                ", comment=" + comment +
                '}';
    }
}
