/*
 * Gson target for one purchase record; order_id, status_text, status_remark and shop_img map onto
 * camelCase fields, while every value, price included, stays a String.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class PurchaseBean {
    @SerializedName("creatdate")
    public String creatdate;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("price")
    public String price;
    @SerializedName("title")
    public String title;
    @SerializedName("status")
    public String status;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("status_remark")
    public String statusRemark;
    @SerializedName("shop_img")
    public String shopImg;
    @SerializedName("url")
    public String url;
}
