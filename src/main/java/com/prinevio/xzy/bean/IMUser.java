/*
 * Chat user entry with id, nickname, image and follow state; Gson reads the follow state from the
 * key foucsState.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMUser implements Serializable {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("image")
    public String image;
    /**
     * 关注状态
     */
    @SerializedName("foucsState")
    public String foucsState;

}
