/*
 * City entry that can also hold nested child cities in _child. It is built either from a name
 * alone or from the full id, initial, name and province id.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市
 */
public class CityBean implements Serializable {

    public int id;

    public String initial;

    public String name;

    public String province_id;

    public List<CityBean> _child;

    /**
     * Leaves id at 0 and every other field null, so only name carries data.
     */
    public CityBean(String name) {
        this.name = name;
    }

    public CityBean(int id, String initial, String name, String province_id) {
        this.id = id;
        this.initial = initial;
        this.name = name;
        this.province_id = province_id;
    }

    /**
     * Recurses into _child, so printing a province prints every city under it.
     */
    @Override
    public String toString() {
        return "CityBean{" +
                "id=" + id +
                ", initial='" + initial + '\'' +
                ", name='" + name + '\'' +
                ", province_id='" + province_id + '\'' +
                ", _child=" + _child +
                '}';
    }
}
