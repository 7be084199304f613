/*
 * Describes an order: its item name and image, payment, price and status, plus the secondary
 * category, hospital, doctor and surgery time it refers to. It is serializable, so the whole
 * record can be passed along as one object.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindOrderBean implements Serializable {
    /**
     * Gson reads order_id, shop_name and shop_img into camel-case fields. The unannotated fields
     * below use their own names as JSON keys.
     */
    @SerializedName("order_id")
    public String orderId;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("shop_img")
    public String shopImg;

    @SerializedName("pay")
    public String pay;

    @SerializedName("price")
    public String price;

    /**
     * Kept as the raw status string from the server; no status values are defined here.
     */
    @SerializedName("status")
    public String status;

    public String class_id;//二级分类
    public String class_name;//二级分类名称
    public String hospital_id;//医院id
    public String hospital_name;//医院名称
    public String doctor_id;//医生id
    public String doctor_name;//医生名称
    public String surgery_time;//手术时间

    /**
     * Prints every field, so a log line shows which of the hospital, doctor or category fields
     * arrived null.
     */
    @Override
    public String toString() {
        return "BindOrderBean{" +
                "orderId='" + orderId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopImg='" + shopImg + '\'' +
                ", pay='" + pay + '\'' +
                ", price='" + price + '\'' +
                ", status='" + status + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", hospital_id='" + hospital_id + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", doctor_id='" + doctor_id + '\'' +
                ", doctor_name='" + doctor_name + '\'' +
                ", surgery_time='" + surgery_time + '\'' +
                '}';
    }
}
