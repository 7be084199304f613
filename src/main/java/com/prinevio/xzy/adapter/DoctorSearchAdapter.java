/*
 * Fills a search result list with at most two doctor rows, each showing a round avatar and a name.
 * getView inflates a row only once and keeps its avatar and name views in a holder stored as the
 * view tag. Later binds of a reused row read that holder back instead of searching the layout
 * again. The avatar size is computed once in the constructor.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class DoctorSearchAdapter extends BaseListAdapter<DoctorBean> {

    /**
     * Width and height in pixels requested for every avatar load, converted once from 20dp for the
     * activity's display.
     */
    private int avatarSize;

    public DoctorSearchAdapter(Activity activity) {
        super(activity);
        avatarSize = (int) DisplayUtils.dpToPx(activity, 20);
    }

    @Override
    public int getCount() {
        // A null list gives no rows, and the count is capped at two, so three results give 2 rows
        // and one result gives 1.
        return getItems() == null ? 0 : Math.min(2, getItems().size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorItemHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_doctor_list, parent, false);
            holder = new DoctorItemHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (DoctorItemHolder) convertView.getTag();
        }
        DoctorBean data = getItem(position);
        if (data != null) {
            // The image loads through the fragment when one is set, otherwise through the
            // activity, with the same square size.
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.avatar, data.head_img, avatarSize, avatarSize);
            } else {
                ImageLoader.loadImage(getActivity(), holder.avatar, data.head_img, avatarSize, avatarSize);
            }
            holder.nameView.setText(data.name);
        }
        return convertView;
    }

    private class DoctorItemHolder {
        CircleImageView avatar;
        TextView nameView;
    }
}
