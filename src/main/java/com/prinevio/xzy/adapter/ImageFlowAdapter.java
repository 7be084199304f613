/*
 * Shows a strip of image paths from the inherited list, each in a square ImageView whose side the
 * caller passes in. getCount caps how many rows appear. getView reuses a cached holder, applies
 * one shared square layout and loads the image through the fragment when one is set, otherwise
 * through the activity.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class ImageFlowAdapter extends BaseListAdapter<String> {

    private int imageSize;
    private LinearLayout.LayoutParams imageParams;

    public ImageFlowAdapter(Activity activity, int imageSize) {
        super(activity);
        this.imageSize = imageSize;
        // One LayoutParams object, built from the caller's size, is applied to every row's image.
        imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
    }

    // Shows at most three images
    @Override
    public int getCount() {
        // With five paths the result is min(5, 3) = 3; with two it stays 2.
        int count = CollectionUtils.size(getItems());
        return Math.min(count, 3);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageFlowHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_image_show_flow, parent, false);
            holder = new ImageFlowHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ImageFlowHolder) view.getTag();
        }

        holder.image.setLayoutParams(imageParams);
        if (getFragment() != null) {
            ImageLoader.loadImage(getFragment(), holder.image, getItem(position), imageSize, imageSize);
        } else {
            ImageLoader.loadImage((Context) getActivity(), holder.image, getItem(position), imageSize, imageSize);
        }

        return view;
    }

    private class ImageFlowHolder {
        ImageView image;
    }
}
