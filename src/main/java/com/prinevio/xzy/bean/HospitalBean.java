/*
 * Hospital record with logo, address, description, phone, opening time and cooperation flag, plus
 * account fields. Its doctors and goods come as nested DoctorBean and ShopBean lists.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HospitalBean implements Serializable {
    @SerializedName("h_id")
    public String h_id;
    @SerializedName("name")
    public String name;
    @SerializedName("logo")
    public String logo;
    @SerializedName("address")
    public String address;
    public String url;
    /**
     * Read from the keys doctor and shop into plural field names.
     */
    @SerializedName("doctor")
    public List<DoctorBean> doctors;
    @SerializedName("shop")
    public List<ShopBean> shops;

    @SerializedName("status")
    public String status;
    /**
     * A list of image addresses, unlike the single cover string in the product detail's Hospital
     * class.
     */
    @SerializedName("cover")
    public List<String> cover;
    @SerializedName("desc")
    public String desc;
    @SerializedName("city_id")
    public String city_id;
    @SerializedName("province_id")
    public String province_id;
    @SerializedName(value = "nature")
    public String nature;
    @SerializedName(value = "tel")
    public String tel;
    @SerializedName(value = "is_collaborate")
    public String is_collaborate;//是否为合作机构

    @SerializedName(value = "time")
    public String time;

    @SerializedName(value = "hospital_desc_url")
    public String hospital_desc_url;

    @SerializedName(value = "lost_login_time")
    public String lost_login_time;

    @SerializedName(value = "pap")
    public String pap;

    @SerializedName(value = "username")
    public String username;

    @SerializedName(value = "password")
    public String password;

    /**
     * Prints only the id, name, logo, address and url; the doctors, shops and account fields are
     * left out.
     */
    @Override
    public String toString() {
        return "HospitalBean{" +
                "h_id='" + h_id + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", address='" + address + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
