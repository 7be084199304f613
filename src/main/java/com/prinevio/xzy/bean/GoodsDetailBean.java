/*
 * Product detail payload parsed by Gson. Flat fields hold the points price, status, counts,
 * categories, location, and hospital and doctor ids. Nested Doctor, Hospital and Preferential
 * objects, a diary image list and a package list carry the richer parts. Many fields take a
 * different Java name from their JSON key, so the key in each annotation, not the field name, must
 * match the server.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 产品详情
 */
public class GoodsDetailBean {
    /**
     * 积分数
     */
    @SerializedName("pay")
    public String pay;
    /**
     * 状态  1. 上线   9. 下线
     */
    @SerializedName("status")
    public String status;
    /**
     * 销量
     */
    @SerializedName("sales")
    public String sales;
    /**
     * 浏览量
     */
    @SerializedName("view")
    public String view;
    /**
     * 所属一级项目名称
     */
    @SerializedName("pcname")
    public String pName;
    /**
     * 所属二级项目名称
     */
    @SerializedName("cname")
    public String cName;
    /**
     * 商品标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 详情
     */
    @SerializedName(value = "desc")
    public String desc;

    @SerializedName(value = "desc_breviary")
    public String descBreviary;

    /**
     * desc_img and desc_url go with desc; product_desc_img and product_desc_url later follow the
     * same pattern for productDesc.
     */
    @SerializedName(value = "desc_img")
    public String descImg;

    @SerializedName(value = "desc_url")
    public String descUrl;
    /**
     * 消费需知
     */
    @SerializedName("consume_desc")
    public String consumeDesc;
    /**
     * 商品创建时间
     */
    @SerializedName("creatdate")
    public String creatdate;
    /**
     * 产品id
     */
    @SerializedName("s_id")
    public String id;
    /**
     * 医生id
     */
    @SerializedName("d_id")
    public String dId;

    /**
     * The only doctor field named after its key; the nested doctor object below carries name,
     * avatar and experience.
     */
    @SerializedName("doctor_name")
    public String doctor_name;

    /**
     * Like hospitalUrl below, read as a plain string beside the id it goes with.
     */
    @SerializedName("doctor_url")
    public String doctorUrl;
    /**
     * 机构id
     */
    @SerializedName("h_id")
    public String hospitalId;

    @SerializedName("hospital_url")
    public String hospitalUrl;
    /**
     * 机构地址
     */
    @SerializedName("address")
    public String place;
    /**
     * 一级项目分类id
     */
    @SerializedName("p_c_id")
    public String pId;
    /**
     * 二级项目分类id
     */
    @SerializedName("c_id")
    public String cId;
    /**
     * 城市id
     */
    @SerializedName("city_id")
    public String cityId;
    /**
     * 城市名称
     */
    @SerializedName("city_name")
    public String cityName;
    /**
     * 省id
     */
    @SerializedName("province_id")
    public String provinceId;
    /**
     * 省名称
     */
    @SerializedName("province_name")
    public String provinceName;
    /**
     * 活动id
     */
    @SerializedName("e_id")
    public String eId;
    /**
     * 产品配图
     */
    @SerializedName(value = "img")
    public String img;

    /**
     * 是否折扣，0：否，1：是
     */
    @SerializedName(value = "is_discount")
    public String isDiscount;

    /**
     * 是否收藏，0：未收藏，1：已收藏
     */
    @SerializedName(value = "is_collect")
    public int isCollect;

    /**
     * 产品description
     */
    @SerializedName(value = "product_desc")
    public String productDesc;

    /**
     * 成型日记
     */
    @SerializedName("diary")
    public int diary;

    /**
     * Pairs with productDesc the way desc_breviary pairs with desc.
     */
    @SerializedName(value = "product_desc_breviary")
    public String productDescBreviary;
    /**
     * 产品配图
     */
    @SerializedName(value = "product_desc_img")
    public String productImg;

    @SerializedName(value = "product_desc_url")
    public String productDescUrl;

    /**
     * Each entry pairs one diary image with the id of that diary, read from img and diary_id.
     */
    public static class Image {

        @SerializedName(value = "img")
        public String imgUrl;

        @SerializedName(value = "diary_id")
        public String diaryId;
    }

    /**
     * Read from the key diary1, apart from the int field diary, which Gson reads from the key
     * diary.
     */
    @SerializedName(value = "diary1")
    public List<Image> diaryList;

    /**
     * 医生信息
     */
    public static class Doctor {
        /**
         * 医生名称
         */
        @SerializedName("name")
        public String name;
        /**
         * 医生头像
         */
        @SerializedName("head_img")
        public String headmg;
        /**
         * 经验
         */
        @SerializedName("exp")
        public String exp;

        /**
         * 经验摘要
         */
        @SerializedName("exp_breviary")
        public String expBreviary;
    }

    /**
     * 医院信息
     */
    public static class Hospital {
        /**
         * 风采配图
         */
        @SerializedName("cover")
        public String cover;
        /**
         * 环境
         */
        @SerializedName("desc_breviary")
        public String descBreviary;
        /**
         * 环境
         */
        @SerializedName("desc")
        public String desc;
        /**
         * 名字
         */
        @SerializedName("name")
        public String name;
        /**
         * 机构地址
         */
        @SerializedName("address")
        public String address;
    }

    /**
     * 特价标准
     */
    @SerializedName("discount_price")
    public List<String> discountPrice;
    /**
     * One raw string, while discount_price above arrives as a list of strings.
     */
    @SerializedName("discount_time")
    public String discountTime;

    /**
     * 医生
     */
    @SerializedName("doctor")
    public Doctor doctor;
    /**
     * 医院
     */
    @SerializedName("hospital")
    public Hospital hospital;

    /**
     * 优待
     */
    public static class Preferential {
        /**
         * 标题
         */
        @SerializedName("title")
        public String title;
        /**
         * 内容
         */
        @SerializedName("content")
        public String content;
    }

    /**
     * 优待列表
     */
    @SerializedName("preferential")
    public List<Preferential> preferentials;
    /**
     * A raw string from selected_package; the full set of package choices arrives in
     * productOptions below.
     */
    @SerializedName("selected_package")
    public String selectedPackage;
    /**
     * 套餐列表
     */
    @SerializedName("tc")
    public List<POptions> productOptions;

    /**
     * Read from share_url as a plain string.
     */
    @SerializedName("share_url")
    public String shareUrl;

}
