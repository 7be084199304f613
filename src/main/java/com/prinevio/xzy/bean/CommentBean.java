/*
 * Comment or reply on a post, holding author data, like state and images. Replies nest in _child,
 * so one thread forms a tree of CommentBean nodes.
 */
package com.prinevio.xzy.bean;

import java.util.List;

public class CommentBean {
    public String comment_id;

    public String user_id;

    public String type;//帖子类型

    public String content;

    public String belong_id;//所属帖子id

    /**
     * 如果为回复;pid为文章id或话题id;否则为文章id,话题id
     */
    public String pid;

    /**
     * Flag value for a liked comment; zan below is marked as the like count, so the flag pairs
     * with is_zan.
     */
    public static final String ZAN = "1";//1表示已点赞,0表示未点赞

    public String zan;//点赞数

    public String nickname;

    public String head_img;

    public String creatdate;

    /**
     * Kept as a string, so checks must compare with "1" or "0" by equality.
     */
    public String status;//1:可以删除,0:不能删除

    public String is_zan;

    public List<String> img;

    public List<CommentBean> _child;//子节点

    public String to_nickname;//回复的用户名

    /**
     * Recurses into img and every nested reply, so a deep thread prints as one long line.
     */
    @Override
    public String toString() {
        return "CommentBean{" +
                "comment_id='" + comment_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", belong_id='" + belong_id + '\'' +
                ", pid='" + pid + '\'' +
                ", zan='" + zan + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", creatdate='" + creatdate + '\'' +
                ", status='" + status + '\'' +
                ", is_zan='" + is_zan + '\'' +
                ", img=" + img +
                ", _child=" + _child +
                ", to_nickname='" + to_nickname + '\'' +
                '}';
    }
}
