/*
 * Generic response envelope. Gson fills status, info and error plus a data payload whose type
 * comes from T, so each request declares what its payload parses into. Callers compare code
 * against the string constants below to tell success from each failure.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseBean<T> {
    @SerializedName("info")
    public String info;

    /**
     * Read from the JSON key status; for example "0000" equals SUCCESS, and a missing key leaves
     * it null, which matches none of the constants.
     */
    @SerializedName("status")
    public String code;//状态码

    @SerializedName("error")
    public String error;

    public T data;

    /**
     * Defaults to 10 when the response has no limit key, since Gson builds this class through its
     * implicit no-arg constructor and the initializer runs.
     */
    public int limit = 10;

    public IntegralBean integral;

    /**
     * Read from the JSON key dataFocus, not focus.
     */
    @SerializedName(value = "dataFocus")
    public List<String> focus;

    //code值
    public static final String SUCCESS = "0000";
    //签名为空
    public static final String SIGN_NULL = "0001";
    //签名错误
    public static final String SIGN_ERROR = "0002";
    //手机号码格式错误
    public static final String MOBILE_FORMAT_ERROR = "0003";
    //发送短信验证码错误
    public static final String MOBILE_ERROR = "0004";
    //密码格式错误
    public static final String PWD_FORMAT_ERROR = "0005";
    //验证码错误
    public static final String CODE_ERROR = "0006";
    //注册失败
    public static final String REGISTER_ERROR = "0007";
    //手机号码已存在
    public static final String MOBILE_EXIST = "0008";
    //帐号或密码错误
    public static final String ACCOUNT_WRONG = "0009";
    //帐号未存在
    public static final String MOBILE_NO_EXIST = "0010";
    //验证码发送失败
    public static final String SEND_CODE_ERROR = "0011";
    //修改密码失败
    public static final String CHANGE_PWD_FAILURE = "0012";

    public static final String CREATE_ORDER_FAILURE = "0025";

    //您还没用收藏加入
    public static final String COLLECT_BEFORE_LOGIN = "0520";
    //您还未登录或登录过期，请重新登录
    public static final String RE_LOGIN = "0521";
    /**
     * Holds the same value as COLLECT_BEFORE_LOGIN, so a check against either constant matches the
     * same responses.
     */
    public static final String RELOGIN = "0520";
    public static final String COLLECT_FAILURE = "0022";

    public static final String DISCOUNT_OVER = "0023";

    public static final String PACKAGE_PRICE_NO_MEET = "0024";

    //未查找到套餐
    public static final String NO_EXIST_PACKAGE = "0026";
    //参数缺失
    public static final String NO_EXIST_PARAMS = "0027";

    public static final String NO_DIARY = "0040";

    public static final String NO_EXIST_GOODS = "0018";

    public static final String NO_POST = "0039";

    @Override
    public String toString() {
        return "BaseBean{" +
                "info='" + info + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                ", error='" + error + '\'' +
                ", limit=" + limit +
                ", integral=" + integral +
                ", focus=" + focus +
                '}';
    }
}
