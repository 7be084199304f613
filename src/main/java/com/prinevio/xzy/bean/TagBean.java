/*
 * A tag, either parsed by Gson or built from a name, that carries its id, hot value, image,
 * today's count and follow state, plus two private fields that only setTag writes.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 编辑日记标签bean
 */
public class TagBean implements Serializable {
    public static final int NO_FOCUS = 0;

    //标签名
    public String name;
    //标签id
    public String label_id;
    //标签热度
    public String hot;
    //标签图片
    public String img;
    //今日更新日记数量
    @SerializedName("todayUpdateCount")
    public String today;
    //关注状态：1：已关注，0：未关注
    public int is_focus = NO_FOCUS;
    /**
     * original and from are written only together, by setTag, and are read through getOriginal and
     * getTag; until setTag runs they are null and 0.
     */
    private String original;
    /**
     * 标签来源
     */
    private int from;

    public TagBean(String name) {
        this.name = name;
    }

    public void setTag(int from, String original) {
        this.from = from;
        this.original = original;
    }

    /**
     * Returns the from value passed to setTag, not a tag object.
     */
    public int getTag() {
        return from;
    }

    public String getOriginal() {
        return original;
    }

    @Override
    public String toString() {
        return "TagBean{" +
                "from=" + from +
                ", original='" + original + '\'' +
                ", name='" + name + '\'' +
                ", label_id='" + label_id + '\'' +
                ", hot='" + hot + '\'' +
                ", img='" + img + '\'' +
                ", today='" + today + '\'' +
                ", is_focus=" + is_focus +
                '}';
    }
}
