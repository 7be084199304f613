/*
 * Full-width image list: each row is sized to the screen width and half that height, and its cover
 * is loaded at that size. Row views are recycled through a view holder, and the divider under the
 * last row is hidden.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class BeautyClubListAdapter extends BaseListAdapter<BeautyClubBean> {
    private Context context;
    private int width;
    private int height;
    private LinearLayout.LayoutParams itemLayoutParams;

    public BeautyClubListAdapter(Activity activity) {
        super(activity);
        this.context = activity;

        width = DisplayUtils.getScreenWidth(activity);
        // A two-to-one box; for example, a 1080px-wide screen gives 1080 × 540.
        height = width / 2;
        // One LayoutParams instance is shared by every row.
        itemLayoutParams = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeautyClubViewHolder viewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_club_list, parent, false);
            viewHolder = new BeautyClubViewHolder();
            viewHolder.divider = convertView.findViewById(R.id.divider);
            viewHolder.image = (RecycleImageView) convertView.findViewById(R.id.image);
            viewHolder.layout = convertView.findViewById(R.id.layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BeautyClubViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled view may have been the last row
        // before.
        if (position == getCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        viewHolder.layout.setLayoutParams(itemLayoutParams);
        BeautyClubBean bean = getItem(position);
        if (bean != null) {
            // The image request uses the same width and height as the row box.
            ImageLoader.loadImage(getActivity(), viewHolder.image, bean.cover, width, height);

        }
        return convertView;
    }

    private class BeautyClubViewHolder {
        RecycleImageView image;
        View divider;
        View layout;
    }
}
