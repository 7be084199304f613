/*
 * Holds the begin and end of an update window as raw Strings, with no parsing or range check here.
 */
package com.prinevio.xzy.bean;

/**
 * 更新规则
 */
public class TitleRuleBean {
    /**
     * 更新开始时间
     */
    public String begin;
    /**
     * 更新结束时间
     */
    public String end;

    @Override
    public String toString() {
        return "TitleRuleBean{" +
                "begin='" + begin + '\'' +
                ", end='" + end + '\'' +
                '}';
    }
}
