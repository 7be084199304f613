/*
 * Public profile of a user with counters, integral, level, location, phone, sex and age, every
 * value a String as Gson reads it.
 */
package com.prinevio.xzy.bean;

/**
 * 用户个人信息
 */
public class UserInforBean {
    /**
     * Compare sex against this constant with equals, since both are Strings; no constant is
     * defined for any other value.
     */
    public static final String SEX_GIRL = "0";
    /**
     * 用户id
     */
    public String user_id;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 关注数量
     */
    public String focus_count;
    /**
     * 粉丝数量
     */
    public String fans_count;
    /**
     * 获赞数量
     */
    public String good_count;
    /**
     * 头像
     */
    public String head_img;
    /**
     * 积分
     */
    public String integral;
    /**
     * 等级
     */
    public String level;
    /**
     * 省
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 手机号
     */
    public String phone;
    /**
     * 性别
     * 0：女
     */
    public String sex;
    /**
     * 年纪
     */
    public String age;

    /**
     * Each String field is wrapped in quotes, so a null field prints as 'null' inside them.
     */
    @Override
    public String toString() {
        return "UserInforBean{" +
                "user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", focus_count='" + focus_count + '\'' +
                ", fans_count='" + fans_count + '\'' +
                ", good_count='" + good_count + '\'' +
                ", head_img='" + head_img + '\'' +
                ", integral='" + integral + '\'' +
                ", level='" + level + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
