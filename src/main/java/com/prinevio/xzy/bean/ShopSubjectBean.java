/*
 * One product subject whose id is read from the id key into shopId, plus its name, title, cover
 * image and content image.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopSubjectBean implements Serializable {
    @SerializedName("id")
    public String shopId;
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    @SerializedName("img")
    public String img;
    @SerializedName("content_img")
    public String contentImg;
}
