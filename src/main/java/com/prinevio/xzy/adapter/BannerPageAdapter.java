/*
 * Drives an endlessly looping banner carousel in a ViewPager: any non-empty banner list reports a
 * fixed 1000 pages, and each page index is folded onto a banner with a modulo. toRealPosition
 * moves positions near either end back into the middle range so callers can keep the pager away
 * from the edges. updateBanners hands the new list to a task run on the UI thread, and
 * getItemPosition makes every page rebuild after a data change. Each page is inflated in
 * createBannerView, sized to the full screen width at half that height, and given a click listener
 * and an image load.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.AdBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

import java.util.List;

/**
 * 广告 ViewPager adapter
 */
public class BannerPageAdapter extends PagerAdapter {

    /**
     * Page count reported whenever banners is non-empty, which gives the carousel its loop.
     */
    private static final int LOOP_COUNT = 1000;
    /**
     * Number of list lengths added when toRealPosition re-centres a position; with 4 banners the
     * result lands in the range 200 to 203.
     */
    private static final int REPEAT_FACTOR = 50;

    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Package-private, so classes in this package can reach it; every reader here checks it with
     * CollectionUtils.isEmpty before using its size.
     */
    List<AdBean> banners;

    private int itemWidth;
    private int itemHeight;

    public BannerPageAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);

        this.activity = activity;
        itemWidth = DisplayUtils.getScreenWidth(this.activity);
        // Banners are half as tall as they are wide, e.g. a 1080 px wide screen gives 1080×540
        // pages.
        itemHeight = itemWidth / 2;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 将位置换算到循环范围内，靠近两端时移回中间区域
     *
     * @param position 当前位置
     * @return 换算后的位置
     */
    public int toRealPosition(int position) {
        if (CollectionUtils.isEmpty(banners)) {
            position = 0;
        } else if (position > 20 && position < 900) {
            // 位于中间区域时保持不变
        } else {
            // Example with 4 banners: position 5 becomes 5 % 4 + 200 = 201, and position 950
            // becomes 2 + 200 = 202, so the same banner index is kept.
            position = (position % banners.size()) + (banners.size() * REPEAT_FACTOR);
            // Results at or above LOOP_COUNT are pulled down by whole list lengths.
            while (position >= LOOP_COUNT) {
                position -= banners.size();
            }
        }
        return position;
    }

    public void updateBanners(final List<AdBean> banners) {
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(new SetBannerItemsTask(this, banners));
    }

    public AdBean getBanner(int position) {
        if (CollectionUtils.isEmpty(banners)) {
            return null;
        } else {
            // The modulo maps any of the 1000 page indices to a banner, e.g. page 201 with 4
            // banners shows banner 1.
            return banners.get(position % banners.size());
        }
    }

    @Override
    public int getCount() {
        // Any non-empty list reports LOOP_COUNT pages.
        return CollectionUtils.isEmpty(banners) ? 0 : LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdBean item = getBanner(position);
        View view = createBannerView(inflater, item);
        container.addView(view);
        return view;
    }

    public View createBannerView(LayoutInflater inflater, AdBean bean) {
        View view = inflater.inflate(R.layout.item_banner_page, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.banner);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        imageView.setOnClickListener(new BannerClickListener(this, bean));
        ImageLoader.loadImage((Context) getActivity(), imageView, bean.img, itemWidth,
                itemHeight);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so new banners replace the cached views.
        return POSITION_NONE;
    }
}
