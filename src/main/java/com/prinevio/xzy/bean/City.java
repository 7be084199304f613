/*
 * City record parsed by Gson, with id, initial letter, name and province id all kept as strings.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class City {
    /**
     * 城市id
     */
    @SerializedName("id")
    public String id;
    /**
     * 城市首字母
     */
    @SerializedName("initial")
    public String initial;
    /**
     * 城市名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 省id
     */
    @SerializedName("province_id")
    public String provinceId;
}
