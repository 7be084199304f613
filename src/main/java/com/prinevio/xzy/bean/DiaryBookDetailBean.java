/*
 * Full diary detail, filled by Gson from a detail response. It holds author, hospital and doctor
 * data, before-surgery images, hidden labels, the linked goods item and the posts written under
 * the diary. It also carries a share URL and a collect flag; only share_url is renamed.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiaryBookDetailBean {
     public String diary_id;//日记id
     public String user_id;

     public String surgery_time;//手术日期

     public String hospital_name;//机构名称
     public String hospital_id;//机构id

     public String doctor_name;
     public String doctor_id;


     public String creatdate;//日记创建时间

     public List<String>before_img;

     public String title;//标题

     public String nickname;//用户的昵称

     public String head_img;//用户的头像

     public List<TagBean> label;//隐藏的标签

     public ShopBean shop;//商品对象

     public String hospital_url;

     public String doctor_url;

     /**
      * Each entry is a full PostBean, so printing a long diary also prints every post.
      */
     public List<PostBean> share;//日记相关帖子

    @SerializedName("share_url")
     public String shareUrl;

    /**
     * 是否收藏，0：未收藏，1：已收藏
     */
    public int is_collect;

    /**
     * is_collect is an int, so a missing key reads as 0 (not collected). It is printed inside
     * quotes like the string fields.
     */
    @Override
    public String toString() {
        return "DiaryBookDetailBean{" +
                "diary_id='" + diary_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", surgery_time='" + surgery_time + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", hospital_id='" + hospital_id + '\'' +
                ", doctor_name='" + doctor_name + '\'' +
                ", doctor_id='" + doctor_id + '\'' +
                ", creatdate='" + creatdate + '\'' +
                ", before_img=" + before_img +
                ", title='" + title + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", label=" + label +
                ", shop=" + shop +
                ", hospital_url='" + hospital_url + '\'' +
                ", doctor_url='" + doctor_url + '\'' +
                ", share=" + share +
                ", shareUrl='" + shareUrl + '\'' +
                ", is_collect='" + is_collect + '\'' +
                '}';
    }
}
