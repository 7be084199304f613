// Stand-in for the EaseUI (Hyphenate IM UI kit) order card this app passes into a chat
// (OrderMessageEntity).
package com.hyphenate.easeui.domain;

import java.io.Serializable;

public class OrderMessageEntity implements Serializable {
    private final String message;
    private final String orderId;
    private final String price;
    private final String shopName;
    private final String shopImg;
    private final String url;

    public OrderMessageEntity(String message, String orderId, String price, String shopName, String shopImg, String url) {
        this.message = message;
        this.orderId = orderId;
        this.price = price;
        this.shopName = shopName;
        this.shopImg = shopImg;
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getShopName() {
        return shopName;
    }
}
