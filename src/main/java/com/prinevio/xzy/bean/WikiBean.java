/*
 * One encyclopedia entry with a name, description, url and nid, all Strings filled from keys of
 * the same names.
 */
package com.prinevio.xzy.bean;

/**
 * 百科
 */
public class WikiBean {
    public String name;
    public String desc;
    public String url;
    public String nid;

    @Override
    public String toString() {
        return "WikiBean{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
