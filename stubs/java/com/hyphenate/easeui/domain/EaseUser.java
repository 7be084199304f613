// Stand-in for the EaseUI (Hyphenate IM UI kit) user profile (EaseUser), with this app's follow
// state.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;
    private String foucsState;

    public EaseUser(String username) {
        this.username = username;
    }

    /** The nickname, or the user name while none is known. */
    public String getNick() {
        return nick != null ? nick : username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFoucsState() {
        return foucsState;
    }

    public void setFoucsState(String foucsState) {
        this.foucsState = foucsState;
    }
}
