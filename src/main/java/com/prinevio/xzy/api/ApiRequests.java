/*
 * Builds one request for each backend endpoint. Each static method collects named string
 * parameters into a fresh list and hands it, together with the matching MoreApiUrls constant and
 * the caller's callback, to the ResponseHandler obtained from the activity. Paged calls send the
 * page number as parameter p. Some methods convert it with String.valueOf and others with string
 * concatenation, but both give the same decimal text.
 */
package com.prinevio.xzy.api;

import android.app.Activity;

import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.handler.ResponseHandler.RequestParam;
import com.prinevio.xzy.handler.ResponseHandler.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ApiRequests {
    public static void searchWikipedia(Activity activity, String keyword, int page, ResponseCallback callback) {
        // A new list is built on every call, so parameters never carry over between requests.
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("keyword", keyword));
        // The page goes out as text; for example, page 2 sends p as "2".
        params.add(new RequestParam("p", String.valueOf(page)));
        // ResponseHandler.getInstance is called again in each method rather than cached in this
        // class.
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.searchWikipediaUrl, params, callback);
    }

    public static void searchDoctor(Activity activity, String keyword, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("keyword", keyword));
        params.add(new RequestParam("p", String.valueOf(page)));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.searchDoctorUrl, params, callback);
    }

    public static void searchUser(Activity activity, String keyword, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("keyword", keyword));
        params.add(new RequestParam("p", String.valueOf(page)));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.searchUserUrl, params, callback);
    }

    public static void newDiary(Activity activity, String classId, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // A null classId leaves class_id out, so only p is sent. A non-null classId is sent as
        // given, even if it is empty.
        if (classId != null) {
            params.add(new RequestParam("class_id", classId));
        }
        params.add(new RequestParam("p", String.valueOf(page)));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.newDiaryUrl, params, callback);
    }

    /**
     * Sends an empty parameter list, so this class adds no fields to the request.
     */
    public static void getFamousDoctor(Activity activity, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.famousDoctorUrl, params, callback);
    }

    public static void getFamousHospital(Activity activity, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.famousHospitalUrl, params, callback);
    }

    public static void searchOrder(Activity activity, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.searchOrderUrl, params, callback);
    }

    public static void getDiaryTitleRule(Activity activity, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.diaryTitleRuleUrl, params, callback);
    }

    public static void getUserFocus(Activity activity, String type, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // type is added without a null check, unlike classId in newDiary, so a null value is
        // passed on to RequestParam as is.
        params.add(new RequestParam("type", type));
        // page + "" gives the same text as String.valueOf(page); for example, 3 becomes "3".
        params.add(new RequestParam("p", page + ""));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.userFocusUrl, params, callback);
    }

    public static void getUserFans(Activity activity, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // Only the page is sent, with no type or user id.
        params.add(new RequestParam("p", page + ""));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.userFansUrl, params, callback);
    }

    public static void getShareForMe(Activity activity, String type, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("type", type));
        params.add(new RequestParam("p", page + ""));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.shareForMeUrl, params, callback);
    }

    public static void getDiaryListByUid(Activity activity, String uid, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // The uid argument goes out under the key user_id. getShareListByUid below uses the same
        // key with a different endpoint.
        params.add(new RequestParam("user_id", uid));
        params.add(new RequestParam("p", page + ""));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.diaryListByUidUrl, params, callback);
    }

    public static void getShareListByUid(Activity activity, String uid, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_id", uid));
        params.add(new RequestParam("p", page + ""));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.shareListByUidUrl, params, callback);
    }

    public static void getShopDoctor(Activity activity, String id, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // The id argument is sent under the key d_id.
        params.add(new RequestParam("d_id", id));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.shopDoctorUrl, params, callback);
    }

    public static void getDiary(Activity activity, String id, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // The id argument is sent under the key diary_id.
        params.add(new RequestParam("diary_id", id));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.diaryUrl, params, callback);
    }

    public static void searchOrderOne(Activity activity, String id, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // The id argument is sent under the key order_id, while searchOrder above sends no
        // parameters.
        params.add(new RequestParam("order_id", id));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.searchOrderOneUrl, params, callback);
    }

    public static void actionIntegral(Activity activity, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // The device value is the fixed string Android; nothing is read from the device at
        // runtime.
        params.add(new RequestParam("device", "Android"));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.actionIntegralUrl, params, callback);
    }

    public static void getShopListByNid(Activity activity, String nid, int page, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // nid is sent unchanged next to the page number.
        params.add(new RequestParam("nid", nid));
        params.add(new RequestParam("p", page + ""));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.shopListByNidUrl, params, callback);
    }

    public static void getIsHelper(Activity activity, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // The read side of the helper flag sends no parameters.
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.getIsHelperUrl, params, callback);
    }

    public static void setIsHelper(Activity activity, String status, ResponseCallback callback) {
        List<RequestParam> params = new ArrayList<>();
        // The write side sends status as given; this class does no checking of its value.
        params.add(new RequestParam("status", status));
        ResponseHandler.getInstance(activity).request(activity, MoreApiUrls.setIsHelperUrl, params, callback);
    }
}
