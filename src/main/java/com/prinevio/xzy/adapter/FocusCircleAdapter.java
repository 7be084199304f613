/*
 * Lists circles as rows with an image and a name, separated by dividers. The divider of the last
 * row is hidden but keeps its space. Images load through the fragment when the base adapter has
 * one, otherwise through the activity.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class FocusCircleAdapter extends BaseListAdapter<TagBean> {

    private int avatarSize;

    public FocusCircleAdapter(Activity activity) {
        super(activity);
        // A fixed 56 dp square is used as the image load size.
        avatarSize = (int) DisplayUtils.dpToPx(activity, 56.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FocusCircleViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_focus_circle_list, parent, false);
            holder = new FocusCircleViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.dividerView = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (FocusCircleViewHolder) convertView.getTag();
        }
        // INVISIBLE rather than GONE keeps the last row as tall as the others. The else branch
        // shows the divider again when a former last row is recycled into a middle position.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        TagBean tag = getItem(position);
        if (tag != null) {
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.avatarView, tag.img, avatarSize, avatarSize);
            } else {
                ImageLoader.loadImage((Context) getActivity(), holder.avatarView, tag.img, avatarSize, avatarSize);
            }
            holder.nameText.setText(tag.name);
        }
        return convertView;
    }

    private class FocusCircleViewHolder {
        ImageView avatarView;
        TextView nameText;
        View dividerView;
    }
}
