/*
 * Static wrappers that turn typed arguments into a list of key-value RequestParam entries and hand
 * it, with a URL constant and the caller's callback, to ResponseHandler. params builds the list,
 * post sends a plain form, and upload sends the same kind of list together with local file paths.
 * Every method returns void, so results can reach the caller only through the callback. Most paged
 * calls take the page as an int and send it as a decimal string under "p"; two take it as a String
 * and pass it through.
 */
package com.prinevio.xzy.api;

import android.content.Context;

import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.handler.ResponseHandler.RequestParam;
import com.prinevio.xzy.handler.ResponseHandler.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's API calls: each posts its params as a form (photos as multipart under "img[]") to
 * its ApiUrls constant; a null value is left out.
 */
public class ApiService {

    /** Pairs of key and value, e.g. params("p", "1"). */
    private static List<RequestParam> params(String... pairs) {
        // Arguments alternate key, value, key, value, so each pass takes pairs[i] as the key and
        // pairs[i + 1] as its value: params("type", "hot", "p", "2") yields two entries in that
        // order. With no arguments the list is empty.
        List<RequestParam> params = new ArrayList<>();
        // The count must be even: with three arguments, i reaches 2 and pairs[3] lies past the
        // array's end, throwing ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new RequestParam(pairs[i], pairs[i + 1]));
        }
        return params;
    }

    private static void post(Context context, String url, List<RequestParam> params, ResponseCallback callback) {
        // All requests without files pass through here, each fetching the handler from
        // ResponseHandler.getInstance with the caller's context.
        ResponseHandler.getInstance(context).request(context, url, params, callback);
    }

    private static void upload(Context context, String url, List<RequestParam> params, List<String> paths, ResponseCallback callback) {
        // Fixes the file part name to "img[]" for the diary and post uploads; updateUserInfo needs
        // "image" and so calls the handler's upload directly instead.
        ResponseHandler.getInstance(context).upload(context, url, params, "img[]", paths, callback);
    }

    // User: account, phone, profile, follow

    public static void login(Context context, String mobile, String password, ResponseCallback callback) {
        // The password is put in the form exactly as passed; this method does no encoding of its
        // own.
        post(context, ApiUrls.loginUrl, params("mobile", mobile, "password", password), callback);
    }

    public static void logout(Context context, ResponseCallback callback) {
        // Posts with an empty field list; this method names no user or session.
        post(context, ApiUrls.logoutUrl, params(), callback);
    }

    public static void sendRegisterVerifyCode(Context context, String mobile, ResponseCallback callback) {
        // Starts registration: register later sends the received code under "code" alongside
        // mobile and password.
        post(context, ApiUrls.sendVerifRegisterUrl, params("mobile", mobile), callback);
    }

    public static void register(Context context, String mobile, String password, String code, ResponseCallback callback) {
        post(context, ApiUrls.registerUrl, params("mobile", mobile, "password", password, "code", code), callback);
    }

    public static void sendCoupon(Context context, ResponseCallback callback) {
        post(context, ApiUrls.sendCouponUrl, params(), callback);
    }

    public static void sendForgetVerifyCode(Context context, String mobile, ResponseCallback callback) {
        // Same shape as sendRegisterVerifyCode, aimed at sendVerifForgetUrl; resetPassword
        // completes the flow with that code.
        post(context, ApiUrls.sendVerifForgetUrl, params("mobile", mobile), callback);
    }

    public static void resetPassword(Context context, String mobile, String password, String code, ResponseCallback callback) {
        // Uses the same three keys, in the same order, as register and bindPhone; only the URL
        // differs.
        post(context, ApiUrls.forgetUrl, params("mobile", mobile, "password", password, "code", code), callback);
    }

    public static void checkFirstLogin(Context context, String city, ResponseCallback callback) {
        post(context, ApiUrls.userFirstLoginUrl, params("city", city), callback);
    }

    public static void sendBindPhoneCode(Context context, String mobile, ResponseCallback callback) {
        // Pairs with bindPhone, which sends the code received for this mobile.
        post(context, ApiUrls.bindPhoneSendCodeUrl, params("mobile", mobile), callback);
    }

    public static void bindPhone(Context context, String mobile, String password, String code, ResponseCallback callback) {
        post(context, ApiUrls.bindPhoneUrl, params("mobile", mobile, "password", password, "code", code), callback);
    }

    public static void sendRelievePhoneCode(Context context, ResponseCallback callback) {
        // Neither call in this pair sends a mobile: the code request carries no fields and
        // relievePhone sends only the code.
        post(context, ApiUrls.relievePhoneSendCodeUrl, params(), callback);
    }

    public static void relievePhone(Context context, String code, ResponseCallback callback) {
        post(context, ApiUrls.relievePhoneUrl, params("code", code), callback);
    }

    public static void getUserInfo(Context context, String userId, ResponseCallback callback) {
        // getUserInfo and getUserProfileByUid send the identical "user_id" field and differ only
        // in the URL constant.
        post(context, ApiUrls.userInfoUrl, params("user_id", userId), callback);
    }

    public static void getUserProfileByUid(Context context, String userId, ResponseCallback callback) {
        post(context, ApiUrls.userInfoByUidUrl, params("user_id", userId), callback);
    }

    /** userIds: IM user names joined by ",". */
    public static void getUserByUid(Context context, String userIds, ResponseCallback callback) {
        // The key is plural, "user_ids", and the whole joined string is one value, e.g. "a,b,c"
        // for three users.
        post(context, ApiUrls.userByUidUrl, params("user_ids", userIds), callback);
    }

    /** Only the non-null fields change; image is a local file, sent as the "image" part. */
    public static void updateUserInfo(Context context, String nickname, String sex, String city, String province, String image, String age, ResponseCallback callback) {
        // All five text fields are listed whichever branch runs; the image is never a form field,
        // only a file part.
        List<RequestParam> params = params("nickname", nickname, "sex", sex, "city", city, "province", province, "age", age);
        // A null image means there is no file, so the plain post is used; otherwise the same
        // fields go out as an upload.
        if (image == null) {
            post(context, ApiUrls.setUserInfoUrl, params, callback);
        } else {
            // singletonList wraps the single path as the one-element list that upload expects,
            // with "image" as the part name.
            ResponseHandler.getInstance(context).upload(context, ApiUrls.setUserInfoUrl, params, "image", Collections.singletonList(image), callback);
        }
    }

    /** Follows the user, or unfollows one already followed. */
    public static void focusUser(Context context, String userId, ResponseCallback callback) {
        post(context, ApiUrls.focusUrl, params("user_id", userId), callback);
    }

    public static void applyDoctor(Context context, String name, String hospital, String mobile, String mail, ResponseCallback callback) {
        post(context, ApiUrls.doctorJoinUrl, params("name", name, "hospital", hospital, "mobile", mobile, "mail", mail), callback);
    }

    /** type: "diary", "shop" or "share". */
    public static void getUserCollects(Context context, String type, int page, ResponseCallback callback) {
        // String.valueOf turns the int page into text, so page 3 is sent as "3".
        post(context, ApiUrls.userCollectUrl, params("type", type, "p", String.valueOf(page)), callback);
    }

    /** type: "1" comments and likes, "2" purchases, "3" notices, "4" helper. */
    public static void getUserMessages(Context context, String type, int page, ResponseCallback callback) {
        // Same type-plus-page pattern as getUserCollects, on userMessageUrl.
        post(context, ApiUrls.userMessageUrl, params("type", type, "p", String.valueOf(page)), callback);
    }

    public static void getLastMessage(Context context, ResponseCallback callback) {
        post(context, ApiUrls.lastMsgUrl, params(), callback);
    }

    // Chat aliases: type "support" (with the order, chat or advice id when there is one),
    // "specialist" or "feedback".

    public static void getDefaultSupportAlias(Context context, ResponseCallback callback) {
        // All four alias calls post to aliasForImUrl and differ only in the type value, plus an id
        // for getSupportAlias.
        post(context, ApiUrls.aliasForImUrl, params("type", "support"), callback);
    }

    public static void getSupportAlias(Context context, String id, ResponseCallback callback) {
        // Adds the id after type, so the form reads type, then id.
        post(context, ApiUrls.aliasForImUrl, params("type", "support", "id", id), callback);
    }

    public static void getSpecialistAlias(Context context, ResponseCallback callback) {
        post(context, ApiUrls.aliasForImUrl, params("type", "specialist"), callback);
    }

    public static void getFeedbackAlias(Context context, ResponseCallback callback) {
        post(context, ApiUrls.aliasForImUrl, params("type", "feedback"), callback);
    }

    public static void getAndroidVersions(Context context, ResponseCallback callback) {
        post(context, ApiUrls.androidVersionsUrl, params(), callback);
    }

    // Index

    public static void getIndex(Context context, ResponseCallback callback) {
        post(context, ApiUrls.indexV2Url, params(), callback);
    }

    public static void getDiaryList(Context context, int page, ResponseCallback callback) {
        // Only the page is sent; the list has no filter fields.
        post(context, ApiUrls.indexDiaryUrl, params("p", String.valueOf(page)), callback);
    }

    public static void getArticleTypes(Context context, int page, ResponseCallback callback) {
        post(context, ApiUrls.articleType1Url, params("p", String.valueOf(page)), callback);
    }

    public static void getArticleDetail(Context context, String articleId, ResponseCallback callback) {
        // Articles are identified by "a_id"; getMedicalArticleDetail sends the same key to its own
        // URL.
        post(context, ApiUrls.articleDetailUrl, params("a_id", articleId), callback);
    }

    public static void getMedicalArticles(Context context, int page, ResponseCallback callback) {
        post(context, ApiUrls.articleToMedicalUrl, params("p", String.valueOf(page)), callback);
    }

    public static void getMedicalArticleDetail(Context context, String articleId, ResponseCallback callback) {
        post(context, ApiUrls.articleDetailToMedicalUrl, params("a_id", articleId), callback);
    }

    public static void getProjectList(Context context, ResponseCallback callback) {
        post(context, ApiUrls.projectUrl, params(), callback);
    }

    public static void getProjectChildren(Context context, String projectId, ResponseCallback callback) {
        // The project id travels under the key "nid".
        post(context, ApiUrls.projectChildUrl, params("nid", projectId), callback);
    }

    public static void getCityList(Context context, ResponseCallback callback) {
        // The three city calls carry no fields and differ only in URL: cityUrl, cityNoStatusUrl
        // and cityByShopUrl.
        post(context, ApiUrls.cityUrl, params(), callback);
    }

    public static void getCityNoStatus(Context context, ResponseCallback callback) {
        post(context, ApiUrls.cityNoStatusUrl, params(), callback);
    }

    public static void getShopCities(Context context, ResponseCallback callback) {
        post(context, ApiUrls.cityByShopUrl, params(), callback);
    }

    public static void getClassLabels(Context context, ResponseCallback callback) {
        // Like getShopClassLabels, a field-less request; the two differ only in URL.
        post(context, ApiUrls.classLabelUrl, params(), callback);
    }

    public static void getShopClassLabels(Context context, ResponseCallback callback) {
        post(context, ApiUrls.classLabelShopUrl, params(), callback);
    }

    // Group: circles, posts, diary books

    public static void getShareHome(Context context, ResponseCallback callback) {
        post(context, ApiUrls.shareUrl, params(), callback);
    }

    /** type: "hot", "new" or "focus". */
    public static void getShareList(Context context, String type, String page, ResponseCallback callback) {
        // page is a String here and goes into "p" unchanged, unlike the int-paged calls.
        post(context, ApiUrls.shareListUrl, params("type", type, "p", page), callback);
    }

    public static void getLabelShares(Context context, String labelId, String page, ResponseCallback callback) {
        // Also takes page as a String; the circle is named by "label_id".
        post(context, ApiUrls.labelShareUrl, params("label_id", labelId, "p", page), callback);
    }

    /** Follows the circle (label). */
    public static void focusLabel(Context context, String labelId, ResponseCallback callback) {
        // Sends only label_id.
        post(context, ApiUrls.focusForLabelUrl, params("label_id", labelId), callback);
    }

    public static void getHotLabels(Context context, ResponseCallback callback) {
        post(context, ApiUrls.hotLabelUrl, params(), callback);
    }

    public static void searchLabel(Context context, String keyword, ResponseCallback callback) {
        // The keyword goes out as passed; any trimming belongs to the caller.
        post(context, ApiUrls.searchLabelUrl, params("keyword", keyword), callback);
    }

    /** A post (share) with its comments. */
    public static void getShareDetail(Context context, String shareId, ResponseCallback callback) {
        post(context, ApiUrls.shareDetailUrl, params("share_id", shareId), callback);
    }

    /** A diary book with its posts. */
    public static void getDiaryDetail(Context context, String diaryId, ResponseCallback callback) {
        post(context, ApiUrls.diaryDetailUrl, params("diary_id", diaryId), callback);
    }

    /** Diary books of one project (second-level class), paged. */
    public static void getDiaryListByClassId(Context context, String classId, int page, ResponseCallback callback) {
        // classId goes under "class_id", the same key addDiaryBook uses for its joined class ids.
        post(context, ApiUrls.diaryListByClassIdUrl, params("class_id", classId, "p", String.valueOf(page)), callback);
    }

    /** type: "share_one"/"article_one" a post or article, "share_two"/"article_two" a comment on one. */
    public static void likeComment(Context context, String id, String type, ResponseCallback callback) {
        // Argument order is id then type, the reverse of addCollect and reportContent, which take
        // type first.
        post(context, ApiUrls.zanCommentUrl, params("id", id, "type", type), callback);
    }

    /** type: "1" diary book, "2" goods, "3" article; collects, or uncollects one collected. */
    public static void addCollect(Context context, String type, String id, ResponseCallback callback) {
        // Both values are strings, so a type such as "2" must be passed as text.
        post(context, ApiUrls.addCollectUrl, params("type", type, "id", id), callback);
    }

    /** Collects the goods (or uncollects them). */
    public static void addArticleCollect(Context context, String goodsId, ResponseCallback callback) {
        // Delegates with type fixed to "2", so goodsId reaches the form under "id".
        addCollect(context, "2", goodsId, callback);
    }

    /**
     * type: "1" article, "2" post; replyId: the comment replied to, "0" for a top-level one;
     * targetId: the user replied to.
     */
    public static void comment(Context context, String id, String type, String content, String replyId, String targetId, ResponseCallback callback) {
        // Form keys differ from the parameter names: replyId is sent as "pid" and targetId as
        // "to_user_id".
        post(context, ApiUrls.submitCommentUrl, params("id", id, "type", type, "content", content, "pid", replyId, "to_user_id", targetId), callback);
    }

    /** type: "1" diary book, "2" post, "3" article; info: the reason chosen. */
    public static void reportContent(Context context, String type, String id, String info, ResponseCallback callback) {
        // The reason text goes under "info" exactly as passed.
        post(context, ApiUrls.informUrl, params("type", type, "id", id, "info", info), callback);
    }

    /** status: "1" public, "0" private, "delete". */
    public static void changeShareStatus(Context context, String shareId, String status, ResponseCallback callback) {
        // The share is keyed by "share_id"; changeDiaryStatus reuses this URL.
        post(context, ApiUrls.changeShareStatusUrl, params("share_id", shareId, "status", status), callback);
    }

    /** status: "delete" (the diary book and its posts). */
    public static void changeDiaryStatus(Context context, String diaryId, String status, ResponseCallback callback) {
        // Uses the same URL as changeShareStatus but keys the id as "diary_id" instead of
        // "share_id".
        post(context, ApiUrls.changeShareStatusUrl, params("diary_id", diaryId, "status", status), callback);
    }

    /** The user's own diary books. */
    public static void getUserDiaries(Context context, ResponseCallback callback) {
        // No fields: nothing in this call chooses which diaries are returned.
        post(context, ApiUrls.getUserDiaryUrl, params(), callback);
    }

    /** classIds, classNames: joined by "|"; paths: local before-photos. */
    public static void addDiaryBook(Context context, String classIds, String classNames, String surgeryTime, List<String> paths, String title,
                                    String orderId, String hospitalId, String hospitalName, String doctorId, String doctorName, ResponseCallback callback) {
        // Nine text fields go into the form and the paths become "img[]" file parts; surgeryTime
        // is sent in whatever format the caller built.
        upload(context, ApiUrls.addDiaryUrl, params("class_id", classIds, "class_name", classNames, "surgery_time", surgeryTime, "title", title,
                "order_id", orderId, "hospital_id", hospitalId, "hospital_name", hospitalName, "doctor_id", doctorId, "doctor_name", doctorName), paths, callback);
    }

    /** imgUrls: the kept before-photo URLs joined by "|"; localPhotos: new ones to upload. */
    public static void editDiary(Context context, String diaryId, String classIds, String classNames, String imgUrls, List<String> localPhotos, String title,
                                 String orderId, String hospitalId, String hospitalName, String doctorId, String doctorName, ResponseCallback callback) {
        // Unlike addDiaryBook, no surgery_time is sent and diary_id is added; kept photos ride as
        // the text field "before_img" while only localPhotos are uploaded as files.
        upload(context, ApiUrls.editDiaryUrl, params("diary_id", diaryId, "class_id", classIds, "class_name", classNames, "before_img", imgUrls, "title", title,
                "order_id", orderId, "hospital_id", hospitalId, "hospital_name", hospitalName, "doctor_id", doctorId, "doctor_name", doctorName), localPhotos, callback);
    }

    /** A post in the diary book; isPrivate "1" private, "0" public; labels: tag names joined by "|". */
    public static void submitDiary(Context context, String content, String labels, String isPrivate, String diaryId, List<String> paths, ResponseCallback callback) {
        // Tag names go under the singular key "label"; the diary book under "diary_id".
        upload(context, ApiUrls.submitDiaryUrl, params("content", content, "label", labels, "is_private", isPrivate, "diary_id", diaryId), paths, callback);
    }

    /** A short post; as submitDiary without a diary book. */
    public static void submitTalk(Context context, String content, String isPrivate, String labels, List<String> paths, ResponseCallback callback) {
        // Parameter order differs from submitDiary: isPrivate comes before labels here, so
        // swapping the two strings at a call site would send each under the other's key.
        upload(context, ApiUrls.submitTalkUrl, params("content", content, "is_private", isPrivate, "label", labels), paths, callback);
    }

    public static void searchHospitalsByKeyword(Context context, String keyword, ResponseCallback callback) {
        // Takes no page and uses searchHospitalUrl; the paged searchHospitals posts to
        // searchHospitalByKeywordUrl instead.
        post(context, ApiUrls.searchHospitalUrl, params("keyword", keyword), callback);
    }

    public static void searchDoctor(Context context, String keyword, ResponseCallback callback) {
        // Unpaged, like searchHospitalsByKeyword; only the keyword is sent.
        post(context, ApiUrls.searchDoctorUrl, params("keyword", keyword), callback);
    }

    // Search

    public static void getHotKeywords(Context context, ResponseCallback callback) {
        post(context, ApiUrls.hotKeyUrl, params(), callback);
    }

    public static void searchShop(Context context, String keyword, int page, String area, String sort, ResponseCallback callback) {
        // The four fields go out in the order keyword, p, area, sort; area and sort are passed as
        // the caller gives them.
        post(context, ApiUrls.searchShopUrl, params("keyword", keyword, "p", String.valueOf(page), "area", area, "sort", sort), callback);
    }

    public static void searchHospitals(Context context, String keyword, int page, ResponseCallback callback) {
        post(context, ApiUrls.searchHospitalByKeywordUrl, params("keyword", keyword, "p", String.valueOf(page)), callback);
    }

    public static void searchShares(Context context, String keyword, int page, ResponseCallback callback) {
        post(context, ApiUrls.searchShareUrl, params("keyword", keyword, "p", String.valueOf(page)), callback);
    }

    public static void searchOther(Context context, String keyword, ResponseCallback callback) {
        post(context, ApiUrls.searchOtherUrl, params("keyword", keyword), callback);
    }

    // Shop

    /** city: region id ("" all); siteId: project id; type: sort key; keywords: "1" discounted goods only, "0" all. */
    public static void getShopList(Context context, String city, String siteId, String type, String keywords, int page, ResponseCallback callback) {
        // siteId is sent as "site_id" and the int page last, as "p".
        post(context, ApiUrls.shopUrl, params("city", city, "site_id", siteId, "type", type, "keywords", keywords, "p", String.valueOf(page)), callback);
    }

    public static void getShopDetail(Context context, String shopId, ResponseCallback callback) {
        // getShopDetail and getShopDetailV2 send the same "s_id" field and differ only in URL.
        post(context, ApiUrls.shopDetailUrl, params("s_id", shopId), callback);
    }

    /** The goods' introduction page. */
    public static void getShopDetailV2(Context context, String shopId, ResponseCallback callback) {
        post(context, ApiUrls.shopDetail2Url, params("s_id", shopId), callback);
    }

    public static void getSubjects(Context context, ResponseCallback callback) {
        post(context, ApiUrls.subjectUrl, params(), callback);
    }

    public static void getSubjectDetail(Context context, String subjectId, int page, ResponseCallback callback) {
        // The subject id goes under the plain key "id", with the page as "p".
        post(context, ApiUrls.subjectDetailUrl, params("id", subjectId, "p", String.valueOf(page)), callback);
    }

    public static void getHospital(Context context, String hospitalId, ResponseCallback callback) {
        // The hospital is keyed as "h_id".
        post(context, ApiUrls.shopHospitalUrl, params("h_id", hospitalId), callback);
    }

    /** shopId "" lists all the user's coupons; taocan: the package name. */
    public static void getCouponsForShop(Context context, String shopId, String taocan, int page, ResponseCallback callback) {
        // Uses the same s_id and taocan keys as getCouponCountForShop, plus the page.
        post(context, ApiUrls.couponForShopListUrl, params("s_id", shopId, "taocan", taocan, "p", String.valueOf(page)), callback);
    }

    public static void getCouponCountForShop(Context context, String shopId, String taocan, ResponseCallback callback) {
        post(context, ApiUrls.couponForShopCountUrl, params("s_id", shopId, "taocan", taocan), callback);
    }

    public static void exchangeCdkeyCoupon(Context context, String cdkey, ResponseCallback callback) {
        // The code is sent under "cdkey" as typed.
        post(context, ApiUrls.cdkeyGetCouponUrl, params("cdkey", cdkey), callback);
    }

    public static void submitOrder(Context context, String couponId, String shopId, String pay, String price, String packageName, String isDiscount, String phone, ResponseCallback callback) {
        // packageName is sent as "package" and shopId as "s_id"; price and pay stay strings, so
        // their format is fixed by the caller.
        post(context, ApiUrls.submitOrderUrl, params("coupon_id", couponId, "s_id", shopId, "pay", pay, "price", price,
                "package", packageName, "is_discount", isDiscount, "phone", phone), callback);
    }

    public static void getOrderUrl(Context context, String orderId, ResponseCallback callback) {
        post(context, ApiUrls.orderUrl, params("order_id", orderId), callback);
    }

    public static void payOrder(Context context, String orderId, String channel, ResponseCallback callback) {
        // channel is passed through as text; the order is keyed by "order_id" as in the other
        // order calls.
        post(context, ApiUrls.payUrl, params("order_id", orderId, "channel", channel), callback);
    }

    public static void getOrderPayStatus(Context context, String orderId, ResponseCallback callback) {
        post(context, ApiUrls.orderPayStatusUrl, params("order_id", orderId), callback);
    }

    /** status: "" all, "notconsume", "yetconsume" or "yetrefund". */
    public static void getOrderListByStatus(Context context, String status, int page, ResponseCallback callback) {
        // Filters by the status string and pages with "p".
        post(context, ApiUrls.orderListUrl, params("status", status, "p", String.valueOf(page)), callback);
    }

    public static void getOrderDetail(Context context, String orderId, ResponseCallback callback) {
        // Keyed by "order_id", like getOrderUrl, payOrder and getOrderPayStatus.
        post(context, ApiUrls.detailOrderUrl, params("order_id", orderId), callback);
    }
}
