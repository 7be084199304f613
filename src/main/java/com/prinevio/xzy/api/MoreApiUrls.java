/*
 * Endpoint addresses used by ApiRequests, with one constant for each request method. All of them
 * use plain http on the same host under the appapi path, so changing the host means editing every
 * constant.
 */
package com.prinevio.xzy.api;

public class MoreApiUrls {
    /**
     * The Search group holds the wikipedia, doctor and user lookups, and each one receives keyword
     * and p from ApiRequests.
     */
    public static final String searchWikipediaUrl = "http://api.service.example/appapi/Search/searchWikipedia";
    public static final String searchDoctorUrl = "http://api.service.example/appapi/Search/searchDoctor";
    public static final String searchUserUrl = "http://api.service.example/appapi/Search/searchUser";
    /**
     * Under Index, this is used by newDiary, which sends class_id only when it is non-null.
     */
    public static final String newDiaryUrl = "http://api.service.example/appapi/Index/new_diary";
    /**
     * The Issue group mixes lookups that take no parameters with ones keyed by diary_id or
     * order_id.
     */
    public static final String famousDoctorUrl = "http://api.service.example/appapi/Issue/get_famous_doctor";
    public static final String famousHospitalUrl = "http://api.service.example/appapi/Issue/get_famous_hospital";
    public static final String searchOrderUrl = "http://api.service.example/appapi/Issue/search_order";
    public static final String diaryTitleRuleUrl = "http://api.service.example/appapi/Issue/get_diary_title_rule";
    public static final String userFocusUrl = "http://api.service.example/appapi/User/getUserFocus";
    public static final String userFansUrl = "http://api.service.example/appapi/User/getUserFans";
    public static final String shareForMeUrl = "http://api.service.example/appapi/User/getShareForMe";
    /**
     * Both list-by-user endpoints sit under Share, including the diary one, and both receive
     * user_id and p.
     */
    public static final String diaryListByUidUrl = "http://api.service.example/appapi/Share/getDiaryListByUid";
    public static final String shareListByUidUrl = "http://api.service.example/appapi/Share/getShareListByUid";
    public static final String shopDoctorUrl = "http://api.service.example/appapi/Shop/doctor";
    public static final String diaryUrl = "http://api.service.example/appapi/Issue/get_diary";
    public static final String searchOrderOneUrl = "http://api.service.example/appapi/Issue/search_order_one";
    public static final String actionIntegralUrl = "http://api.service.example/appapi/User/actionIntegral";
    public static final String shopListByNidUrl = "http://api.service.example/appapi/Shop/getShopListByNid";
    /**
     * setIsHelperUrl is declared before getIsHelperUrl. ApiRequests refers to each by name, so
     * their order here has no effect.
     */
    public static final String setIsHelperUrl = "http://api.service.example/appapi/User/setIsHelper";
    public static final String getIsHelperUrl = "http://api.service.example/appapi/User/getIsHelper";
}
