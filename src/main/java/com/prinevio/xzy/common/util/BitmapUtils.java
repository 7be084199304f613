/*
 * Resizes a bitmap to an exact width and height with filtering, not keeping its aspect ratio.
 */
package com.prinevio.xzy.common.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
