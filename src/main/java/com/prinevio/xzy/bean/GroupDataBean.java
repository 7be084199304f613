/*
 * Groups pushed topic tags with pinned posts, both lists filled straight from the response.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 话题推送存储
 */
public class GroupDataBean {

    public List<TagBean> label;//推送话题

    public List<PostTopBean> article;//置顶帖子

    @Override
    public String toString() {
        return "GroupDataBean{" +
                "label=" + label +
                ", article=" + article +
                '}';
    }
}
