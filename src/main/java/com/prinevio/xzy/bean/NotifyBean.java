/*
 * Gson target for one notification. Snake_case keys such as order_id, make_time, status_text and
 * shop_img map onto camelCase fields, while the rest keep their key names.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class NotifyBean {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("price")
    public String price;
    @SerializedName("hname")
    public String hname;
    @SerializedName("cname")
    public String cname;
    @SerializedName("title")
    public String title;
    @SerializedName("creatdate")
    public String creatdate;
    /**
     * type is kept as a String, so comparisons against it need equals rather than ==, which
     * compares references.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("make_time")
    public String makeTime;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("status_remark")
    public String statusRemark;
    @SerializedName("shop_img")
    public String shopImg;
    @SerializedName("url")
    public String url;
    @SerializedName("status")
    public String status;
}
