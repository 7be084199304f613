package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新
 */
public class UpdateInfoBean {
    /**
     * 升级标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 升级说明内容
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 版本代码
     */
    @SerializedName("versions_code")
    public String versionsCode;
    /**
     * 版本名称
     */
    @SerializedName("versions_name")
    public String versionsName;
    /**
     * 更新连接
     */
    @SerializedName("url")
    public String url;
}
