/*
 * Holds shared static values: a scale factor, pixel sizes, an app id, a cap on selection count, an
 * extras key, and request codes.
 */
package com.prinevio.app.base;

public class Constants {


    public static final float DEFAULT_SCALE = 0.7f;

    public static final int SMALL_WIDTH = 276;

    public static final int MEDIUM_WIDTH = 960;

    public static final int LARGE_HEIGHT = 1706;

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final int MAX_SELECT_COUNT = 9;

    public static final String RESULT_KEY = "result";

    /**
     * The four request codes have distinct values, so an onActivityResult handler can tell which
     * request returned.
     */
    public static final int REQUEST_PICK_IMAGE = 0x11;

    public static final int REQUEST_CROP = 0x12;

    public static final int REQUEST_CAMERA = 0x13;

    public static final int REQUEST_GALLERY = 0x0e;

}
