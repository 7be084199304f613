/*
 * Shows club cards in a ViewPager that appears to loop: getCount reports 1000 pages per item and
 * getItem folds the position back with a modulo before the base class reads the list. Each card is
 * 75% of the screen wide and half that tall, with a title pinned to its bottom edge, an image load
 * and a click listener. getItemPosition makes all cards rebuild after a data change.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class BeautyClubPageAdapter extends BasePageAdapter<BeautyClubBean> {

    Activity activity;

    private ViewPager viewPager;

    private int itemWidth;
    private int itemHeight;

    private FrameLayout.LayoutParams imageParams;
    private FrameLayout.LayoutParams textParams;

    public BeautyClubPageAdapter(Activity activity) {
        super(activity);
        this.activity = activity;

        // Example: a 1080 px wide screen gives 810×405 cards.
        itemWidth = (int) (DisplayUtils.getScreenWidth(this.activity) * 0.75);
        itemHeight = itemWidth / 2;
        imageParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        textParams = new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.BOTTOM;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Example: 3 clubs report 3000 pages; an empty list reports 0 pages, so getClubBean is not
        // reached with a zero divisor through the pager.
        return getItems() == null ? 0 : getItems().size() * 1000;
    }

    @Override
    public BeautyClubBean getItem(int position) {
        return getClubBean(position);
    }

    public BeautyClubBean getClubBean(int position) {
        if (CollectionUtils.isEmpty(getItems())) {
            return null;
        } else {
            // Position 2500 with 3 clubs reads item 2500 % 3 = 1.
            return super.getItem(position % getItems().size());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, BeautyClubBean bean) {
        return createClubView(inflater, bean);
    }

    public View createClubView(LayoutInflater inflater, BeautyClubBean bean) {
        View view = inflater.inflate(R.layout.item_beauty_club_page, null, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // The same two LayoutParams objects are shared by every card this adapter builds.
        imageView.setLayoutParams(imageParams);
        textView.setLayoutParams(textParams);
        // With a null bean the card is still returned, only without image, title or click
        // handling.
        if (bean != null) {
            ImageLoader.loadImage((Context) getActivity(), imageView, bean.cover, itemWidth, itemHeight);
            textView.setText(bean.title);
            view.setOnClickListener(new BeautyClubClickListener(this, bean));
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
