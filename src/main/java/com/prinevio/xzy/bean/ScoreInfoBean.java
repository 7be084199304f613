/*
 * Holds the total integral and a url, plus the list of ScoreBean actions read from the action key.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 积分详情
 */
public class ScoreInfoBean {
    public String integral;
    public String url;
    public List<ScoreBean> action;

    @Override
    public String toString() {
        return "ScoreInfoBean{" +
                "integral='" + integral + '\'' +
                ", url='" + url + '\'' +
                ", action=" + action +
                '}';
    }
}
