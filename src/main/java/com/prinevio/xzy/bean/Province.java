/*
 * One province as Gson parses it, with its cities read from the _child key into cityList.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省
 */
public class Province {
    @SerializedName("id")
    public String id;
    @SerializedName("initial")
    public String initial;
    @SerializedName("name")
    public String name;
    @SerializedName("_child")
    public List<City> cityList;
}
