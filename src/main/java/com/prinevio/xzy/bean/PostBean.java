/*
 * Gson-mapped post that is either a short post or a diary entry, told apart by type; the string
 * constants give the values that type, status and is_zan carry. A diary post also carries day and
 * a DiaryBookBean. The commentList key fills comments with CommentBean objects, while comment
 * holds only the count as a String.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 帖子
 */
public class PostBean {
    /**
     * 是否为美美说说
     */
    public static final String SAYSAY = "1";
    /**
     * 是否为美美日记
     */
    public static final String DIARY = "2";
    /**
     * 是否公开
     * 1：公开
     */
    public static final String IS_PUBLIC = "1";

    /**
     * Matches the is_zan value "1". Like the other constants here it is a String, so test it with
     * equals or TextUtils.equals, because == compares references.
     */
    public static final String IS_ZAN = "1";

    /**
     * 说说id
     */
    public String share_id;
    /**
     * 用户id
     */
    public String user_id;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 头像
     */
    public String head_img;
    /**
     * 帖子文字内容
     */
    public String content;
    /**
     * 标签
     */
    public List<TagBean> label;
    /**
     * 图片
     */
    public List<String> img;
    /**
     * 赞数量
     */
    public String zan;
    /**
     * 阅读量
     */
    public String view;
    /**
     * 评论量
     */
    public String comment;
    /**
     * 发布时间
     */
    public String creatdate;
    /**
     * 状态
     * 1：公开
     */
    public String status;
    /**
     * 类型：
     * 1：美美说说
     * 2：美美日记
     */
    public String type;
    /**
     * 日记第n天
     */
    public String day;
    /**
     * 日记相关信息
     */
    public DiaryBookBean diary;
    /**
     * 评论
     */
    @SerializedName("commentList")
    public List<CommentBean> comments;
    /**
     * 是否赞过
     */
    public String is_zan;
    /**
     * 分享url
     */
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * The nested label, diary and comments values print through their own toString, so the output
     * grows with the length of the comment list.
     */
    @Override
    public String toString() {
        return "PostBean{" +
                "share_id='" + share_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", content='" + content + '\'' +
                ", label=" + label +
                ", img=" + img +
                ", zan='" + zan + '\'' +
                ", view='" + view + '\'' +
                ", comment='" + comment + '\'' +
                ", creatdate='" + creatdate + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", day='" + day + '\'' +
                ", diary=" + diary +
                ", comments=" + comments +
                ", is_zan='" + is_zan + '\'' +
                '}';
    }
}
