package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 商品信息
 */
public class ShopIntroductionBean {
    /**
     * 类目id
     */
    @SerializedName("c_id")
    public String cId;
    /**
     * 类目名
     */
    @SerializedName("cname")
    public String cName;
    /**
     * 商品简介
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 商品更多信息url
     */
    @SerializedName("desc_url")
    public String descUrl;
    /**
     * 分享url
     */
    @SerializedName("share_url")
    public String shareUrl;
}
