/*
 * Gson-mapped product card with its id read from s_id into shopId, plus cover, names, prices and
 * sales, all kept as Strings.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 商品
 */
public class ShopBean {
    /**
     * isDiscount is tested against this value; both are Strings, so the check needs equals rather
     * than ==.
     */
    public static String IS_DISCOUNT = "1";

    /**
     * 商品id
     */
    @SerializedName("s_id")
    public String shopId;
    /**
     * 商品封面
     */
    @SerializedName("img")
    public String img;
    /**
     * 商品名
     */
    @SerializedName("name")
    public String name;
    /**
     * 商品标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 现价
     */
    @SerializedName("price")
    public String price;
    /**
     * 原价
     */
    @SerializedName("market_price")
    public String marketPrice;
    /**
     * 销量
     */
    @SerializedName("sales")
    public String sales;
    /**
     * 是否打折
     * 1：打折
     */
    @SerializedName("is_discount")
    public String isDiscount;
}
