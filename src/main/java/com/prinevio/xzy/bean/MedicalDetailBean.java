/*
 * Gson-mapped detail for one entry: its identifiers, title, body text, cover image and a list of
 * related ShopBean items.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 词条详情
 */
public class MedicalDetailBean {
    /**
     * 词条id
     */
    public String a_id;
    /**
     * uid
     */
    public String uid;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * 头图
     */
    public String cover;
    /**
     * 相关推荐
     */
    public List<ShopBean> shop;
    /**
     * The field name matches the JSON key share_url directly, so it needs no SerializedName;
     * renaming it would stop Gson from filling it.
     */
    public String share_url;

    @Override
    public String toString() {
        return "MedicalDetailBean{" +
                "a_id='" + a_id + '\'' +
                ", uid='" + uid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", cover='" + cover + '\'' +
                ", shop=" + shop +
                '}';
    }
}
