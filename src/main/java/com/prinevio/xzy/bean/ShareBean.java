package com.prinevio.xzy.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * What to share; travels to ShareActivity as the extra "bean".
 */
public class ShareBean implements Serializable {
    private String title;
    private String desc;
    private String imgUrl;
    private String contentUrl;
    /**
     * Not serializable, so it stays behind when the bean travels as an extra.
     */
    private transient Drawable drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
