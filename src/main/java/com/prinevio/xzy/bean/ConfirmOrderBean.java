/*
 * Holds an order's image, number, price, title and id, set once by the constructor with no
 * setters; only the number, price and title can be read back.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * The order to pay, handed to ConfirmOrderActivity as an extra.
 */
public class ConfirmOrderBean implements Serializable {
    private String img;
    private String orderNO;
    private String price;
    private String title;
    private String id;

    /**
     * Values are stored as given, with no null or format check; price stays text.
     */
    public ConfirmOrderBean(String img, String orderNO, String price, String title, String id) {
        this.img = img;
        this.orderNO = orderNO;
        this.price = price;
        this.title = title;
        this.id = id;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
