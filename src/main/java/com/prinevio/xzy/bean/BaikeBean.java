/*
 * Node of an encyclopedia Q&A category tree, holding its id, name and parent id plus child nodes
 * of the same type.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 百科问答
 */
public class BaikeBean {

    public String nid;

    public String name;

    public String pid;

    /**
     * Null unless filled; toString prints each child through the list's own toString.
     */
    public List<BaikeBean> _child;//子节点

    @Override
    public String toString() {
        return "BaikeBean{" +
                "nid='" + nid + '\'' +
                ", name='" + name + '\'' +
                ", pid='" + pid + '\'' +
                ", _child=" + _child +
                '}';
    }
}
