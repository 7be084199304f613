/*
 * Base for ViewPager page animations: transformPage runs the delegate transformer first and the
 * subclass's applyTransformation second, so the subclass sees, and can override, whatever the
 * delegate set on the page. The delegate defaults to the shared NonPageTransformer, and a null
 * delegate is skipped.
 */
package com.prinevio.xzy.ui.index;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

/**
 * ViewPager 页面切换动画的基类，先执行委托变换，再执行子类的变换。
 */
public abstract class BasePageTransformer implements
        ViewPager.PageTransformer {
    public static final float HALF_SCALE = 0.5f;
    /**
     * 在 applyTransformation 之前执行的委托变换
     */
    protected PageTransformer delegate = NonPageTransformer.INSTANCE;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View page, float position) {
        if (null != delegate) delegate.transformPage(page, position);
        applyTransformation(page, position);
    }

    /**
     * 实现类实现该方法。
     *
     * @param view     页面视图
     * @param position 页面相对当前位置的偏移
     */
    protected abstract void applyTransformation(View view, float position);

    public static class NonPageTransformer implements PageTransformer {
        /**
         * Holds no state, so one shared instance can serve every transformer as the default
         * delegate.
         */
        public static final PageTransformer INSTANCE = new NonPageTransformer();

        @Override
        public void transformPage(View view, float position) {
            // Runs for each page on each call, so the page's scaleX is reset here before the
            // subclass's applyTransformation runs.
            view.setScaleX(0.999f); // 近似原尺寸的缩放
        }
    }
}
