/*
 * One entry in a comments-and-likes feed. type tells a comment from a like, alongside the acting
 * user's avatar and nickname and the post's image and title.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 评论和赞
 */
public class CommentLikeBean {

    @SerializedName(value = "content")
    public String content;//内容

    @SerializedName(value = "type")
    public String type;//1:评论,2:赞

    /**
     * Filled from the JSON key share_id rather than id.
     */
    @SerializedName(value = "share_id")
    public String id;


    @SerializedName("head_img")
    public String headImg;//人员头像

    @SerializedName(value = "nickname")
    public String nickname;//人员昵称

    @SerializedName(value = "img_one")
    public String imgOne;//帖子图片,可能有视频

    @SerializedName(value = "img_text")
    public String imgText;//文章或话题名称

    @SerializedName(value = "creatdate")
    public String creatdate;//评论的时间
}
