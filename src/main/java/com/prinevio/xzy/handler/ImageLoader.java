package com.prinevio.xzy.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.d.b.c_2;
import com.bumptech.glide.m;
import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.io.File;

/**
 * Static helpers that pick a default drawable for empty sources and skip loading into an activity
 * that is finishing or destroyed.
 */
public class ImageLoader {
    public static void resumeRequests(Activity context) {
        m.a(context).f();
    }

    public static void pauseRequests(Activity context) {
        m.a(context).d();
    }

    /**
     * Synchronized, so concurrent trim calls run one at a time.
     */
    public static synchronized void trimMemory(Context context, int level) {
        m.b(context).a(level);
    }

    public static void clearMemory(Context context) {
        m.b(context).l();
    }

    public static void clearDiskCache(Context context) {
        m.b(context).k();
    }

    public static void loadCircleImage(Activity context, CircleImageView imageView, Uri uri, int width, int height) {
        // An empty source sets the default avatar right away, before the destroyed check, so the
        // view is filled even while the activity is finishing.
        if (uri == null) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            if (isActivityDestroyed(context)) return;
            m.a(context).a(uri).j().b(R.drawable.ic_default_avatar)
                    .d(R.drawable.ic_default_avatar).a(new ImageTransformation(context)).f()
                    .a(c_2.RESULT).h().a(width, height)
                    .a(imageView);
        }
    }

    public static void loadImage(Activity context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            if (isActivityDestroyed(context)) return;
            m.a(context).a(url).j().b(R.drawable.ic_default_avatar)
                    .d(R.drawable.ic_default_avatar).a(new ImageTransformation(context)).f()
                    .a(c_2.RESULT).h().a(width, height)
                    .a(imageView);
        }

    }

    public static void loadImageResized(Activity context, ImageView toView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            toView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            // Built with the requested size, so the bitmap is delivered through the target rather
            // than straight into the view.
            ImageViewTarget target = new ImageViewTarget(width, height, toView);
            if (isActivityDestroyed(context)) return;
            m.a(context).a(url).j().b(R.drawable.ic_default_avatar)
                    .d(R.drawable.ic_default_avatar).a(new ImageTransformation(context)).f()
                    .a(c_2.RESULT).h().b(target);
        }
    }

    public static void loadCircleImage(BaseFragment context, CircleImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
        } else {
            CircleImageViewTarget target = new CircleImageViewTarget(width, height, imageView);
            // The fragment itself is passed to m.a, but liveness is judged on its host activity.
            if (isActivityDestroyed(context.getHostActivity())) return;
            m.a(context).a(url).j().b(R.drawable.ic_default_avatar)
                    .d(R.drawable.ic_default_avatar).a(new ImageTransformation(context.getHostActivity())).f()
                    .a(c_2.RESULT).h().b(target);
        }

    }

    public static void loadBanner(Context context, ImageView imageView, String url, int width, int height) {
        // FIT_XY is set before branching so the default banner and the loaded one scale the same
        // way.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(url)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_banner));
        } else {
            if (isContextDestroyed(context)) return;
            m.c(context).a(url).d(R.drawable.bg_default_banner).j(R.drawable.bg_default_banner)
                    .a(c_2.RESULT).d()
                    .g()
                    .e(width, height)
                    .a(imageView);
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
            m.a(context).a(url).d(R.drawable.bg_default_banner).j(R.drawable.bg_default_banner)
                    .a(c_2.RESULT).d()
                    .g()
                    .e(width, height)
                    .a(imageView);
        }
    }


    /**
     * No empty-url fallback here; imageView only gets its scale type, and the image goes to
     * target.
     */
    public static void loadImageWithTarget(Activity context, ImageView imageView, String url, com.bumptech.glide.g.b.m target) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (isActivityDestroyed(context))
            return;
        m.a(context).a(url).j().a(c_2.RESULT).d(R.drawable.bg_default_img)
                .b(target);

    }

    /**
     * Reads only the bounds first so oversized files can be given a smaller target size without
     * decoding pixels.
     */
    public static void loadLocalImage(Activity context, ImageView imageView, String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        // 1920 * 1080 = 2,073,600 pixels is the threshold. A 4000x3000 file: zoom = min(3000/1080
        // = 2.78, 4000/1920 = 2.08) = 2.08, giving 1920x1440.
        if (opts.outWidth * opts.outHeight > 1920 * 1080) {
            // Dividing both sides by one zoom keeps the aspect ratio.
            float zoom = Math.min(Math.min(opts.outWidth, opts.outHeight) * 1.0f / 1080, Math.max(opts.outWidth, opts.outHeight) * 1.0f / 1920);
            int width = (int) (opts.outWidth / zoom);
            int height = (int) (opts.outHeight / zoom);
            LogUtils.logError("width:" + width + ",height:" + height);
            if (isActivityDestroyed(context))
                return;
            m.a(context).a(new File(filePath)).a(c_2.RESULT).j(R.drawable.bg_default_img).e(width, height)
                    .a(imageView);
        } else {
            if (isActivityDestroyed(context))
                return;
            m.a(context).a(new File(filePath)).a(c_2.RESULT).j(R.drawable.bg_default_img)
                    .a(imageView);

        }

    }

    public static void loadPlaceholderImage(Context context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isContextDestroyed(context))
                return;
            m.c(context).a(url).j(R.drawable.bg_default_img).d(R.drawable.bg_default_img)
                    .a(c_2.RESULT).d()
                    .e(width, height)
                    .a(imageView);
        }
    }

    public static void loadPlaceholderImage(BaseFragment context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getHostActivity().getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context.getHostActivity()))
                return;
            m.a(context).a(url).j(R.drawable.bg_default_img).d(R.drawable.bg_default_img)
                    .a(c_2.RESULT).d()
                    .e(width, height)
                    .a(imageView);
        }
    }

    public static void loadImageFitXY(Activity context, ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context))
                return;
            m.a(context).a(url).d(R.drawable.bg_default_img).j(R.drawable.bg_default_img)
                    .a(c_2.RESULT).a(imageView);
        }

    }

    public static void loadImageFitXY(BaseFragment context, ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context.getHostActivity()))
                return;
            m.a(context).a(url).d(R.drawable.bg_default_img).j(R.drawable.bg_default_img)
                    .a(c_2.RESULT).a(imageView);
        }
    }

    /**
     * Same as the overload with a placeholder id, but fixed to bg_default_img and FIT_XY.
     */
    public static void loadFileImage(Activity context, ImageView imageView, String filePath, int widht, int heigh) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(filePath)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context))
                return;
            m.a(context).a(new File(filePath)).d(R.drawable.bg_default_img).j(R.drawable.bg_default_img)
                    .a(c_2.RESULT).e(widht, heigh).d()
                    .a(imageView);
        }
    }

    /**
     * placeholderId is used for both drawables here, but an empty path still falls back to
     * bg_default_img.
     */
    public static void loadFileImage(Activity context, ImageView imageView, String filePath, int widht, int heigh, int placeholderId) {
        if (TextUtils.isEmpty(filePath)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else {
            if (isActivityDestroyed(context))
                return;
            m.a(context).a(new File(filePath)).d(placeholderId).j(placeholderId)
                    .a(c_2.RESULT).e(widht, heigh).d()
                    .a(imageView);
        }
    }

    private static boolean isActivityDestroyed(Activity mActivity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); older devices rely on isFinishing
        // alone.
        return mActivity == null || mActivity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed();
    }

    private static boolean isContextDestroyed(Context mContext) {
        // Only an Activity can be judged destroyed; any other Context, null included, gives false
        // and the load goes ahead.
        if ((mContext instanceof Activity) &&
                (mContext == null || ((Activity) mContext).isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext).isDestroyed())
                ) {
            return true;
        }
        return false;
    }
}
