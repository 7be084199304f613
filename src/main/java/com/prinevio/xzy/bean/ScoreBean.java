/*
 * One points action with its name, integral value, action, icon and flags; status is an int, so a
 * missing key leaves it at 0, while is_one stays a String.
 */
package com.prinevio.xzy.bean;

public class ScoreBean {
    public String name;
    public String integral;
    public String action;
    public String ico;
    public String is_one;
    public int status;

    @Override
    public String toString() {
        return "ScoreBean{" +
                "name='" + name + '\'' +
                ", integral='" + integral + '\'' +
                ", action='" + action + '\'' +
                ", ico='" + ico + '\'' +
                ", is_one='" + is_one + '\'' +
                ", status=" + status +
                '}';
    }
}
