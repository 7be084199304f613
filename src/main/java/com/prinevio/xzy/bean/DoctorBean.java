/*
 * Doctor profile with avatar, position, experience, specialties and the hospital they belong to.
 * It also holds the doctor's goods as a ShopBean list and a cooperation flag, and is serializable
 * so a whole profile can be passed along.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoctorBean implements Serializable {

    @SerializedName("d_id")
    public String d_id;
    @SerializedName("name")
    public String name;
    @SerializedName("head_img")
    public String head_img;
    @SerializedName("position")
    public String position;

    public String hospital;
    @SerializedName("status")
    public String status;
    /**
     * Kept as a string even though it is a count.
     */
    @SerializedName(value = "number")
    public String number;//本月搜索量

    //职称
    public String h_name;

    public String url;
    //所属机构
    public String hospital_address;
    public String hospital_name;
    @SerializedName("h_id")
    public String h_id;
    @SerializedName("exp")
    public String exp;
    @SerializedName("good_at")
    public String good_at;
    /**
     * A list read from good_name, separate from the single good_at string above.
     */
    @SerializedName("good_name")
    public List<String> good_name;
    /**
     * No annotation, so Gson reads it from the key shop.
     */
    public List<ShopBean> shop;
    @SerializedName("is_collaborate")
    public String is_collaborate;//是否为合作机构

    /**
     * Prints only the identity and display fields; hospital ids, experience, status and the shop
     * list are left out.
     */
    @Override
    public String toString() {
        return "DoctorBean{" +
                "d_id='" + d_id + '\'' +
                ", name='" + name + '\'' +
                ", head_img='" + head_img + '\'' +
                ", position='" + position + '\'' +
                ", hospital='" + hospital + '\'' +
                ", good_name=" + good_name +
                ", h_name='" + h_name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
