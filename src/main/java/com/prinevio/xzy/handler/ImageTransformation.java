/*
 * Glide transformation that draws into a bitmap borrowed from Glide's pool; getId gives the key
 * Glide caches the result under.
 */
package com.prinevio.xzy.handler;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the loaded bitmap to fill the requested size, keeping its centre.
 */
public class ImageTransformation extends BitmapTransformation {

    public ImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A source bitmap with no config falls back to ARGB_8888, so the pool is always asked for
        // a concrete format.
        Bitmap recycled = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        Bitmap result = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // centerCrop may return a bitmap other than the borrowed one; the unused one goes back to
        // the pool, or is recycled if the pool refuses it.
        if (recycled != null && recycled != result && !pool.put(recycled)) {
            recycled.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        return "com.prinevio.xzy.handler.ImageTransformation";
    }
}
