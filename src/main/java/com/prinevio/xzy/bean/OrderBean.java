/*
 * Gson target for one order row, Serializable so that an instance can be passed whole. All
 * amounts, including price, market_price and price_before, are Strings and need parsing before any
 * arithmetic.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderBean implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("shop_img")
    public String shopImg;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("status")
    public String status;
    @SerializedName("price")
    public String price;
    @SerializedName("market_price")
    public String marketPrice;
    @SerializedName("price_before")
    public String priceBefore;
    @SerializedName("pay")
    public String pay;
    /**
     * diary_id and diary_status keep their snake_case key names as field names, unlike the other
     * fields here.
     */
    @SerializedName("diary_id")
    public String diary_id;
    @SerializedName("diary_status")
    public String diary_status;
    @SerializedName("url")
    public String url;
}
