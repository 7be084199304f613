package com.prinevio.xzy.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply dialog's emoji, two pages of 21. Each code is a backslash, "ue" and three hex digits;
 * the text views turn it into the drawable named by the code without its backslash.
 */
public class EmojiData {
    private static final String CODES = "ue056,ue057,ue058,ue059,ue105,ue106,ue107,ue108,ue401,ue402,ue403,"
            + "ue404,ue405,ue406,ue407,ue408,ue409,ue40a,ue40b,ue40c,ue40d,ue40e,ue40f,ue410,ue411,ue412,"
            + "ue413,ue414,ue415,ue416,ue417,ue418,ue41f,ue00e,ue421,ue41d,ue022,ue023,ue327,ue32e,ue335,ue13c";

    public static final List<EmojiItem> emojis = new ArrayList<>();

    static {
        for (String code : CODES.split(",")) {
            emojis.add(new EmojiItem("\\" + code));
        }
    }

    public static class EmojiItem {
        public String code;
        public CharSequence text;

        EmojiItem(String code) {
            this.code = code;
            this.text = code;
        }
    }
}
