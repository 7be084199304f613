/*
 * Holds one advertisement slot entry: its image, a jump target id, a type code and a creation
 * date. It is serializable, so the whole entry can be passed along as one object.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    /**
     * Ad type codes are strings, so checks against type must use equals rather than ==.
     */
    public static final String TYPE_CLUB = "1";//美丽俱乐部
    public static final String TYPE_MEDICAL = "2";//医美圈
    public static final String TYPE_GOODS = "3";//商品
    public static final String TYPE_WEB = "4";//网页

    public String ad_id;//广告位的id
    public String pid;//跳转id
    public String img;//图片
    public String type;//类型
    public String creatdate;
    public String name;
    public String url;

    /**
     * Leaves out name and url, so logged output shows only the first five fields.
     */
    @Override
    public String toString() {
        return "ADBean{" +
                "ad_id='" + ad_id + '\'' +
                ", pid='" + pid + '\'' +
                ", img='" + img + '\'' +
                ", type='" + type + '\'' +
                ", creatdate='" + creatdate + '\'' +
                '}';
    }
}
