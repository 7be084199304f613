/*
 * Pairs one topic tag with the list of posts shown under it in the medical beauty circle.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 话题存储
 */
public class CircleBean {

    public TagBean label;//楼医美圈

    public List<PostBean> share;//医美圈帖子

    @Override
    public String toString() {
        return "CircleBean{" +
                "label=" + label +
                ", share=" + share +
                '}';
    }
}
