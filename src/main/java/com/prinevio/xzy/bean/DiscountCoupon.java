/*
 * Coupon record with its order, validity window, hospital and category names, activity name and
 * face value. Gson maps snake-case keys such as begin_time and h_name onto differently named
 * camel-case fields.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * validate is an int read from is_valid, so a missing key parses as 0, the not-in-effect value.
 */
public class DiscountCoupon implements Serializable {
    /**
     * coupon_id
     */
    @SerializedName("coupon_id")
    public String coupon_id;
    /**
     * 订单id
     */
    @SerializedName("order_id")
    public String orderId;
    /**
     * 开始时间
     */
    @SerializedName("begin_time")
    public String startTime;
    /**
     * 结束时间
     */
    @SerializedName("end_time")
    public String endTime;
    /**
     * 使用日期
     */
    @SerializedName("status")
    public String status;
    /**
     * 机构名称
     */
    @SerializedName("h_name")
    public String hName;
    /**
     * 项目分类名称
     */
    @SerializedName("c_name")
    public String cName;
    /**
     * 活动名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 面值
     */
    @SerializedName("price")
    public String price;
    /**
     * 0：非生效，1：生效
     */
    @SerializedName("is_valid")
    public int validate;

}
