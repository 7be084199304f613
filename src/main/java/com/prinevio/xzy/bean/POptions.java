/*
 * One package option with its prices and deposit, filled by Gson or through the five-argument
 * constructor.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品类型
 */
public class POptions implements Serializable {
    /**
     * The JSON key is package, a reserved word in Java, so the field is called name and the
     * annotation maps the key onto it.
     */
    @SerializedName("package")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("market_price")
    public String marketPrice;
    @SerializedName("deposit")
    public String deposit;
    @SerializedName("discount_price")
    public String discountPrice;

    public POptions(String name, String price, String marketPrice, String deposit, String discountPrice) {
        this.name = name;
        this.price = price;
        this.marketPrice = marketPrice;
        this.deposit = deposit;
        this.discountPrice = discountPrice;
    }
}
