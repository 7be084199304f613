/*
 * Middle level of the project tree: it is held in ProjectBean.subProjectList and reads its own
 * children from _child into SubSecondProjectBean leaves. toString prints that list through their
 * toString.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 医美项目
 */
public class SubProjectBean {
    @SerializedName("nid")
    public String nId;
    @SerializedName("pid")
    public String pId;
    @SerializedName("name")
    public String name;
    @SerializedName("_child")
    public List<SubSecondProjectBean> subSecondProjectList;

    @Override
    public String toString() {
        return "SubProjectBean{" +
                "nId='" + nId + '\'' +
                ", pId='" + pId + '\'' +
                ", name='" + name + '\'' +
                ", subSecondProjectList=" + subSecondProjectList +
                '}';
    }
}
