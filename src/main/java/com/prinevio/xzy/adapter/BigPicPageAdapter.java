/*
 * Builds zoomable preview pages from image URL strings: each page gets a PhotoView whose taps call
 * the adapter's callback, and http or https URLs are loaded in their large form through a target
 * that hides the page's progress wheel when loading ends. Any other string yields a page with no
 * image request.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.listener.OnCompleteListener;
import com.prinevio.xzy.view.ProgressWheel;
import com.prinevio.xzy.view.photoview.PhotoView;

/**
 * 预览页面ViewPager
 */
public class BigPicPageAdapter extends BasePageAdapter<String> {

    private static final String THUMB_PATH = "/thumb/";
    private static final String BIG_PATH = "/thumbBig/";

    OnCompleteListener callback;

    public BigPicPageAdapter(Activity activity) {
        super(activity);
    }

    public void setCallback(OnCompleteListener callback) {
        this.callback = callback;
    }

    @Override
    public View createView(LayoutInflater inflater, String url) {
        View view = inflater.inflate(R.layout.item_big_pic_page, null);
        ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.progress);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.photo);
        imageView.setOnViewTapListener(new BigPicTapListener(this)); // 设置点击事件
        if (url.startsWith("http://")||url.startsWith("https://")) {
            // Swaps the thumbnail folder for the large one, e.g. .../thumb/a.jpg becomes
            // .../thumbBig/a.jpg; URLs without /thumb/ are loaded unchanged.
            ImageLoader.loadImageWithTarget(getActivity(), imageView, url.replace(THUMB_PATH, BIG_PATH), new BigPicLoadTarget(this, imageView, progressWheel));
        }
        return view;
    }
}
