/*
 * Summary of one diary in a list. It holds the title, stage labels, counts, surgery date, and the
 * order, hospital, doctor and category it belongs to, plus image addresses. It is serializable, so
 * a whole entry can be passed on as one object.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 日记列表
 */
public class DiaryBookBean implements Serializable {

    public String diary_id;//日记id

    public static final String IS_PUBLIC = "1";//是否公开，1：公开，其他：不公开
    /**
     * Raw publicity flag, compared by string equality with IS_PUBLIC.
     */
    public String status;

    public String title;//标题

    public String label_name;//多段时间标签

    public String acount;//修复项目

    /**
     * view, zan and comment are counts held as strings, so any arithmetic needs parsing first.
     */
    public String view;//发帖浏览数

    public String zan;//发帖点赞数

    public String comment;//发帖评论数

    public String creatdate;

    public String surgery_time;//手术日期

    /**
     * order_id and order_name go together; the trailing note on order_name covers both.
     */
    public String order_id;
    public String order_name;//订单id,订单名称

    public String hospital_name;//机构名称

    public String hospital_id;//机构id

    public String doctor_name;//医生名称

    public String doctor_id;//医生id

    public String class_id;//二级分类
    public String class_name;//二级分类名称

    /**
     * Null when the response has no img key.
     */
    public List<String> img;//图片数组

    /**
     * Prints every field, with status placed after comment rather than in declaration order.
     */
    @Override
    public String toString() {
        return "DiaryBookBean{" +
                "diary_id='" + diary_id + '\'' +
                ", title='" + title + '\'' +
                ", label_name='" + label_name + '\'' +
                ", acount='" + acount + '\'' +
                ", view='" + view + '\'' +
                ", zan='" + zan + '\'' +
                ", comment='" + comment + '\'' +
                ", status='" + status + '\'' +
                ", creatdate='" + creatdate + '\'' +
                ", surgery_time='" + surgery_time + '\'' +
                ", order_id='" + order_id + '\'' +
                ", order_name='" + order_name + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", hospital_id='" + hospital_id + '\'' +
                ", doctor_name='" + doctor_name + '\'' +
                ", doctor_id='" + doctor_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", img=" + img +
                '}';
    }
}
