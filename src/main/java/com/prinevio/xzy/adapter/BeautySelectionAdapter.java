/*
 * Shows at most three beauty entries as equal square tiles, each an image with its title laid over
 * the bottom edge. The constructor computes the tile side once from the screen width. That side
 * feeds the image layout params, the caption width and the image load request, so every tile has
 * the same size. getView reuses rows through a view holder kept in the view's tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class BeautySelectionAdapter extends BaseListAdapter<BeautySelectionBean> {

    private int imageSize;
    private FrameLayout.LayoutParams textParams;
    private FrameLayout.LayoutParams imageParams;

    public BeautySelectionAdapter(Activity activity) {
        super(activity);
        // The cast applies before the division, so the result is truncated. With a 1080 px screen
        // and 16 dp converting to 48 px, each tile is (1080 - 48) / 3 = 344 px.
        this.imageSize = (int) (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 16.0F)) / 3;
        imageParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        textParams = new FrameLayout.LayoutParams(imageSize, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The caption is as wide as the tile and is pinned to its bottom edge by gravity.
        textParams.gravity = Gravity.BOTTOM;
    }

    @Override
    public int getCount() {
        // Caps the list at three rows: five items give 3 rows, two items give 2.
        return Math.min(CollectionUtils.size(getItems()), 3);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeautyViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_select_flow, parent, false);
            holder = new BeautyViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.textView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (BeautyViewHolder) convertView.getTag();
        }
        // Params are applied on every bind, so new and recycled rows get the same tile size; one
        // shared params instance serves every row.
        holder.imageView.setLayoutParams(imageParams);
        holder.textView.setLayoutParams(textParams);
        BeautySelectionBean beauty = getItem(position);
        if (beauty != null) {
            ImageLoader.loadImage((Context) getActivity(), holder.imageView, beauty.thumb, imageSize, imageSize);
            holder.textView.setText(beauty.title);
        }
        return convertView;
    }

    private class BeautyViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
