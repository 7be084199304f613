/*
 * One curated beauty selection article with cover, thumbnail and its attached goods, serializable
 * so it can be passed whole.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 美丽精选
 */
public class BeautySelectionBean implements Serializable {

    public String a_id;

    public String title;

    public String cover;

    public String thumb;

    public List<ShopBean> shop;

    /**
     * thumb is not printed.
     */
    @Override
    public String toString() {
        return "BeautySelectionBean{" +
                "a_id='" + a_id + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", shop=" + shop +
                '}';
    }
}
