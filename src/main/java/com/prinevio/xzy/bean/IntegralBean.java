/*
 * Plain pair of a name and its integral value, both Strings, set once through the constructor.
 */
package com.prinevio.xzy.bean;

/**
 * 积分bean
 */
public class IntegralBean {
    public String name;
    public String integral;

    public IntegralBean(String name, String integral) {
        this.name = name;
        this.integral = integral;
    }

    @Override
    public String toString() {
        return "IntegralBean{" +
                "name='" + name + '\'' +
                ", integral='" + integral + '\'' +
                '}';
    }
}
