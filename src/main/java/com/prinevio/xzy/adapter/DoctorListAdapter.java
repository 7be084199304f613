/*
 * Renders each DoctorBean of the inherited list as a row with a circular avatar and a name.
 * getView inflates a row on first use and keeps its child views in a holder stored as the view's
 * tag, so recycled rows skip the lookups. It then loads the head image at a square size fixed once
 * in the constructor and sets the name, but only when the item is not null.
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

public class DoctorListAdapter extends BaseListAdapter<DoctorBean> {

    private int avatarSize;

    public DoctorListAdapter(Activity activity) {
        super(activity);
        // 52 dp is converted to pixels once here, so every row requests the avatar at the same
        // square width and height.
        avatarSize = (int) DisplayUtils.dpToPx(activity, 52);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DoctorHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_more_doctor_list, parent, false);
            holder = new DoctorHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.image = (CircleImageView) view.findViewById(R.id.image);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (DoctorHolder) view.getTag();
        }

        DoctorBean data = getItem(position);
        if (data != null) {
            ImageLoader.loadImage(getActivity(), holder.image, data.head_img, avatarSize, avatarSize);
            holder.name.setText(data.name);
        }

        return view;
    }

    private class DoctorHolder {
        TextView name;
        CircleImageView image;
        View divider;

    }
}
