/*
 * Pages through four fixed guide images in a ViewPager: getCount reports the array length,
 * instantiateItem inflates a page and sets the drawable for that position, and destroyItem removes
 * the page view again. The page view itself is the key, which isViewFromObject compares by
 * identity. A finish listener can be stored through setListener.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinevio.xzy.R;
import com.hyphenate.easeui.widget.RecycleImageView;

/**
 * 引导页Adapter
 */
public class GuidePageAdapter extends PagerAdapter {

    private OnGuideFinishedListener listener;
    /**
     * Page order follows this array, and adding or removing an entry changes the page count with
     * it.
     */
    private int[] guideImages = new int[]{
            R.drawable.bg_guide1,
            R.drawable.bg_guide2,
            R.drawable.bg_guide3,
            R.drawable.bg_guide4
    };

    private Activity activity;
    private LayoutInflater inflater;

    public GuidePageAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public void setListener(OnGuideFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return guideImages == null ? 0 : guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_guide_page, null, false);
        RecycleImageView imageView = (RecycleImageView) view.findViewById(R.id.image);
        // position stays below guideImages.length because getCount reports that length.
        Drawable drawable = activity.getResources().getDrawable(guideImages[position]);
        imageView.setImageDrawable(drawable);
        container.addView(view);
        return view;
    }

    /**
     * Callback type for the end of the guide, held by the adapter once setListener is called.
     */
    public interface OnGuideFinishedListener {
        void onGuideFinished();
    }
}
