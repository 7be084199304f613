/*
 * Describes one encyclopedia project entry. Gson maps the JSON keys shiyirenqun and continue onto
 * people and is_continue; continue cannot serve as a field name because it is a Java keyword.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 百科问答->项目
 */
public class BaikeProjectBean {
    public String nid;
    public String name;//项目名称
    @SerializedName("shiyirenqun")
    public String people;//适宜人群
    public String type;//分类
    public String in_hospital;//院内名称
    @SerializedName("continue")
    public String is_continue;//持续时间
    public String price;//参考均价
    public String wikipedia_url;//url地址

    /**
     * wikipedia_url is not included in the output.
     */
    @Override
    public String toString() {
        return "BaikeProjectBean{" +
                "nid='" + nid + '\'' +
                ", name='" + name + '\'' +
                ", people='" + people + '\'' +
                ", type='" + type + '\'' +
                ", in_hospital='" + in_hospital + '\'' +
                ", is_continue='" + is_continue + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
