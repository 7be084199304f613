/*
 * Top level of a three-level project tree: the _child key fills subProjectList with SubProjectBean
 * nodes, which in turn hold SubSecondProjectBean leaves. nid and pid arrive as Strings.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 医美项目
 */
public class ProjectBean {
    @SerializedName("nid")
    public String nId;
    @SerializedName("pid")
    public String pId;
    @SerializedName("name")
    public String name;
    @SerializedName("_child")
    public List<SubProjectBean> subProjectList;

    @Override
    public String toString() {
        return "ProjectBean{" +
                "nId='" + nId + '\'' +
                ", pId='" + pId + '\'' +
                ", name='" + name + '\'' +
                ", subProjectList=" + subProjectList +
                '}';
    }
}
