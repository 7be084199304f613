/*
 * Holds an order to submit: the goods id, image, discount flag, package options, address, title
 * and pay method. All are set once by the constructor and read back through getters, and address
 * has no getter.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * The goods and package to order, handed to SubmitOrderActivity as an extra.
 */
public class SubmitOrderBean implements Serializable {
    private String id;
    private String img;
    private String isDiscount;
    /**
     * This is written along with the bean when it is serialized into an extra, so that works only
     * if the object is itself serializable or null.
     */
    private POptions options;
    private String address;
    private String title;
    private String payMethod;

    public SubmitOrderBean(String id, String img, String isDiscount, POptions options, String address,
                           String title, String payMethod) {
        this.id = id;
        this.img = img;
        this.isDiscount = isDiscount;
        this.options = options;
        this.address = address;
        this.title = title;
        this.payMethod = payMethod;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * The discount flag is returned as the raw text given to the constructor and is never parsed.
     */
    public String getIsDiscount() {
        return isDiscount;
    }

    public POptions getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public String getPayMethod() {
        return payMethod;
    }
}
