/*
 * Logged-in user record that Gson fills from server JSON and that is cached through
 * ObjectFileUtils in a file named by FILE under the app's files directory. saveObject writes this
 * instance, and readObject returns it, or null, after logging the outcome. deleteObject removes
 * both this cache and the FocusUserBean cache, so clearing the user also clears the followed-user
 * data.
 */
package com.prinevio.xzy.bean;

import android.content.Context;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ObjectFileUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

/**
 * 用户信息
 */
public class UserBean implements Serializable {
    private final static String FILE = "UserBean";
    @SerializedName("token")
    public String token;
    /**
     * uid is an int while userId is a String; a missing uid key leaves uid at 0.
     */
    @SerializedName("uid")
    public int uid;
    /**
     * 用户id
     */
    @SerializedName("user_id")
    public String userId;
    /**
     * 城市
     */
    @SerializedName("city")
    public String city;
    /**
     * 手机号
     */
    @SerializedName("phone")
    public String phone;
    /**
     * 昵称
     */
    @SerializedName("nickname")
    public String nickname;
    /**
     * 头像
     */
    @SerializedName("head_img")
    public String headImgUrl;
    /**
     * 授权码
     */
    @SerializedName("accredit_pwd")
    public String accreditPwd;

    @SerializedName("foucsState")
    public String foucsState;

    /**
     * The explicit no-argument constructor lets Gson and plain code create an empty bean before
     * its fields are set.
     */
    public UserBean() {
    }

    public void saveObject(Context mContext) {
        ObjectFileUtils.saveObject(new File(mContext.getFilesDir(), FILE).getPath(), this);
    }

    public static UserBean readObject(Context mContext) {
        // A null result means nothing was loaded. Callers must check for it, because unlike
        // SearchHistoryBean there is no empty fallback.
        UserBean person = (UserBean) ObjectFileUtils.loadObject(new File(mContext.getFilesDir(), FILE).getPath());
        if (null != person) {
            LogUtils.logError("data user:" + person.userId);
        } else {
            LogUtils.logError("data user is null");
        }
        return person;
    }

    /**
     * 删除用户信息及关注用户缓存
     */
    public static void deleteObject(Context mContext) {
        ObjectFileUtils.deleteFile(new File(mContext.getFilesDir(), FILE).getPath());
        FocusUserBean.deleteObject(mContext);
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "token='" + token + '\'' +
                ", uid=" + uid +
                ", userId='" + userId + '\'' +
                ", city='" + city + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", accreditPwd='" + accreditPwd + '\'' +
                '}';
    }
}
