/*
 * Leaf of the project tree with only nid, pid and name; since it has no _child field, Gson ignores
 * any children sent at this level.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 医美项目
 */
public class SubSecondProjectBean implements Serializable {
    @SerializedName("nid")
    public String nId;
    @SerializedName("pid")
    public String pId;
    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        return "SubSecondProjectBean{" +
                "nId='" + nId + '\'' +
                ", pId='" + pId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
