/*
 * Shows a grid of image URLs, each at one fixed pixel size given at construction. When clicks are
 * enabled, tapping a cell opens the full-size viewer at that index through ImageClickListener.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class ImageGridAdapter extends BaseListAdapter<String> {
    private int width;
    private int height;
    /**
     * Built once from width and height and shared by every cell's image view.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Defaults to true; only cells bound after a change to this flag pick it up.
     */
    private boolean clickEnabled = true;

    public ImageGridAdapter(Activity activity, int width, int height) {
        super(activity);
        this.width = width;
        this.height = height;
        layoutParams = new FrameLayout.LayoutParams(width, height);
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so a cell bound while
        // clicks are disabled carries no stale listener.
        convertView = getInflater().inflate(
                R.layout.item_photo_pick_grid, null);
        RecycleImageView image = (RecycleImageView) convertView.findViewById(R.id.image);
        image.setLayoutParams(layoutParams);

        if (clickEnabled) {
            image.setOnClickListener(new ImageClickListener(this, position));
        }

        LogUtils.logError("url:" + getItem(position));

        ImageLoader.loadImage((Context) getActivity(), image, getItem(position), width, height);

        return convertView;
    }
}
