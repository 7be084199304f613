/*
 * Static helpers that route image loads through Glide and pass Glide's lifecycle and cache
 * controls through. Most loaders share one path: an empty URL, null Uri or empty path sets a
 * default drawable at once without any request. Otherwise the call returns silently if the owning
 * activity is missing, finishing or destroyed. It then builds a request whose placeholder and
 * error drawable match that default, with a disk cache that keeps transformed results. Avatar
 * loads decode as bitmaps with ImageTransformation and no animation, and sized target loads hand
 * the bitmap to ImageViewTarget or CircleImageViewTarget.
 */
package com.prinevio.xzy.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.io.File;

public class ImageLoader {
    /**
     * The recursive forms also reach requests started under the activity's child fragments, which
     * the non-recursive forms would skip.
     */
    public static void resumeRequests(Activity context) {
        Glide.with(context).resumeRequestsRecursive();
    }

    public static void pauseRequests(Activity context) {
        Glide.with(context).pauseRequestsRecursive();
    }

    /**
     * Sets Glide up before the first load.
     */
    public static void init(Context context) {
        Glide.get(context);
    }

    /**
     * Holds the class lock, so concurrent trim calls run one at a time; none of the other helpers
     * take that lock.
     */
    public static synchronized void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    public static void clearMemory(Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so callers must
        // pick the right thread for each.
        Glide.get(context).clearMemory();
    }

    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    public static void loadCircleImage(Activity context, CircleImageView imageView, Uri uri, int width, int height) {
        // A null Uri shows the default avatar straight away and skips the activity check, so this
        // branch runs even for a finishing activity.
        if (uri == null) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            if (isActivityDestroyed(context)) return;
            // The image is decoded as a bitmap and transformed, and the disk cache holds the
            // transformed result. override resizes it to width by height, and the result is set on
            // the view directly without a fade.
            Glide.with(context).load(uri).asBitmap().placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar).transform(new ImageTransformation(context)).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).clone().override(width, height)
                    .into(imageView);
        }
    }

    /**
     * Same chain as the Uri overload but keyed by a URL string; TextUtils.isEmpty treats both null
     * and "" as missing, so either one falls back to the default avatar.
     */
    public static void loadImage(Activity context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            if (isActivityDestroyed(context)) return;
            Glide.with(context).load(url).asBitmap().placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar).transform(new ImageTransformation(context)).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).clone().override(width, height)
                    .into(imageView);
        }

    }

    public static void loadImageResized(Activity context, ImageView toView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            toView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            // The size comes from the SimpleTarget constructor instead of override, and
            // ImageViewTarget resets the view's background on every state. The target is built
            // before the liveness check and is simply dropped when the activity is gone.
            ImageViewTarget target = new ImageViewTarget(width, height, toView);
            if (isActivityDestroyed(context)) return;
            Glide.with(context).load(url).asBitmap().placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar).transform(new ImageTransformation(context)).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).clone().into(target);
        }
    }

    public static void loadCircleImage(BaseFragment context, CircleImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            // CircleImageViewTarget only sets the finished bitmap and leaves the start and failure
            // hooks as SimpleTarget has them. As a result, the placeholder and error avatars named
            // below are not put on the view by this target.
            CircleImageViewTarget target = new CircleImageViewTarget(width, height, imageView);
            // The fragment itself is passed to Glide.with, but liveness is judged on its host activity.
            if (isActivityDestroyed(context.getHostActivity())) return;
            Glide.with(context).load(url).asBitmap().placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar).transform(new ImageTransformation(context.getHostActivity())).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).clone().into(target);
        }

    }

    public static void loadBanner(Context context, ImageView imageView, String url, int width, int height) {
        // The scale type is set before the empty check, so both the default banner and a loaded
        // image use FIT_XY. centerCrop in the request crops the bitmap itself to width by height,
        // and FIT_XY then stretches it to the view.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(url)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_banner));
        } else {
            // Only an Activity context is checked; an application or other non-Activity context
            // always passes and the load runs.
            if (isContextDestroyed(context)) return;
            Glide.with(context).load(url).placeholder(R.drawable.bg_default_banner).error(R.drawable.bg_default_banner)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                    .dontAnimate()
                    .override(width, height)
                    .into(imageView);
        }
    }

    public static void loadBanner(BaseFragment context, ImageView imageView, String url, int width, int height) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (TextUtils.isEmpty(url)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_banner));
        } else {
            if (isActivityDestroyed(context.getHostActivity()))
                return;
            Glide.with(context).load(url).placeholder(R.drawable.bg_default_banner).error(R.drawable.bg_default_banner)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                    .dontAnimate()
                    .override(width, height)
                    .into(imageView);
        }
    }


    public static void loadImageWithTarget(Activity context, ImageView imageView, String url, com.bumptech.glide.request.target.Target target) {
        // The view only gets FIT_CENTER here; the bitmap goes to the caller's target, which
        // decides whether and how it reaches imageView. There is no empty-URL fallback and no
        // placeholder, only the error drawable.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (isActivityDestroyed(context))
            return;
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.bg_default_img)
                .into(target);

    }

    public static void loadLocalImage(Activity context, ImageView imageView, String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the size
        // check costs no bitmap memory.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        // 1920 * 1080 = 2,073,600 pixels is the threshold. A 4000x3000 file: zoom = max(3000/1080
        // = 2.78, 4000/1920 = 2.08) = 2.78, giving about 1440x1080.
        if (opts.outWidth * opts.outHeight > 1920 * 1080) {
            float zoom = Math.max(Math.min(opts.outWidth, opts.outHeight) * 1.0f / 1080, Math.max(opts.outWidth, opts.outHeight) * 1.0f / 1920);
            // The int casts truncate, so both sides round down. Images at or under the threshold
            // take the else branch and load without override.
            int width = (int) (opts.outWidth / zoom);
            int height = (int) (opts.outHeight / zoom);
            LogUtils.logError("width:" + width + ",height:" + height);
            if (isActivityDestroyed(context))
                return;
            Glide.with(context).load(new File(filePath)).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.bg_default_img).override(width, height)
                    .into(imageView);
        } else {
            if (isActivityDestroyed(context))
                return;
            Glide.with(context).load(new File(filePath)).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.bg_default_img)
                    .into(imageView);

        }

    }

    /**
     * Context overload for callers without an activity or fragment. centerCrop plus override crop
     * the image to width by height, and any non-Activity context passes the liveness check.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isContextDestroyed(context))
                return;
            Glide.with(context).load(url).error(R.drawable.bg_default_img).placeholder(R.drawable.bg_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                    .override(width, height)
                    .into(imageView);
        }
    }

    public static void loadImage(BaseFragment context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            // The default image is looked up through the host activity's resources, the same
            // activity whose liveness is checked below.
            imageView.setImageDrawable(context.getHostActivity().getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context.getHostActivity()))
                return;
            Glide.with(context).load(url).error(R.drawable.bg_default_img).placeholder(R.drawable.bg_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                    .override(width, height)
                    .into(imageView);
        }
    }

    public static void loadImageFitXY(Activity context, ImageView imageView, String url) {
        // No override or transform is used, so FIT_XY stretches whatever size Glide delivers to
        // fill the view. The scale type is set even when only the default image is shown.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context))
                return;
            Glide.with(context).load(url).placeholder(R.drawable.bg_default_img).error(R.drawable.bg_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
        }

    }

    public static void loadImageFitXY(BaseFragment context, ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context.getHostActivity()))
                return;
            Glide.with(context).load(url).placeholder(R.drawable.bg_default_img).error(R.drawable.bg_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
        }
    }

    public static void loadFileImage(Activity context, ImageView imageView, String filePath, int widht, int heigh) {
        // FIT_XY is set before the empty check, so the default image is stretched too. A loaded
        // file is resized to widht by heigh and center-cropped before display.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(filePath)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context))
                return;
            Glide.with(context).load(new File(filePath)).placeholder(R.drawable.bg_default_img).error(R.drawable.bg_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).override(widht, heigh).centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Unlike the overload above, this one leaves the scale type as it is. An empty path shows
     * bg_default_img, while a started request uses placeholderId for both its placeholder and its
     * error image.
     */
    public static void loadFileImage(Activity context, ImageView imageView, String filePath, int widht, int heigh, int placeholderId) {
        if (TextUtils.isEmpty(filePath)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context))
                return;
            Glide.with(context).load(new File(filePath)).placeholder(placeholderId).error(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).override(widht, heigh).centerCrop()
                    .into(imageView);
        }
    }

    private static boolean isActivityDestroyed(Activity mActivity) {
        // Null counts as destroyed, so callers return without loading. isDestroyed exists only
        // from API 17 (JELLY_BEAN_MR1), so older versions consult isFinishing alone; this relies
        // on && binding tighter than ||.
        return mActivity == null || mActivity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed();
    }

    private static boolean isContextDestroyed(Context mContext) {
        // A non-Activity context, such as the application context, is never reported destroyed, so
        // loads with it always proceed. For an Activity, the same finishing and API-17 destroyed
        // tests as isActivityDestroyed apply.
        if ((mContext instanceof Activity) &&
                (mContext == null || ((Activity) mContext).isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext).isDestroyed())
                ) {
            return true;
        }
        return false;
    }
}
