/*
 * Groups extra search results into three lists, WikiBean entries, DoctorBean records and
 * UserInforBean profiles, each filled from the key that matches its field name.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 搜索更多
 */
public class SearchMoreBean {
    /**
     * 百科问答
     */
    public List<WikiBean> wikipedia;
    /**
     * 医生信息
     */
    public List<DoctorBean> doctor;
    /**
     * 相关用户
     */
    public List<UserInforBean> user;

    @Override
    public String toString() {
        return "SearchMoreBean{" +
                "wikipedia=" + wikipedia +
                ", doctor=" + doctor +
                ", user=" + user +
                '}';
    }
}
