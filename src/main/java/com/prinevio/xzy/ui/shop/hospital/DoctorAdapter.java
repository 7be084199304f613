/*
 * List adapter for the hospital screen's doctor list. It reuses row views through a view holder
 * kept in each row's tag and fills every row with the doctor's photo, name and position.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class DoctorAdapter extends BaseListAdapter<DoctorBean> {
    /**
     * 49 dp in pixels, used as both the width and the height of the photo load.
     */
    private int imageSize;

    public DoctorAdapter(Activity context) {
        super(context);
        imageSize = (int) DisplayUtils.dpToPx(context, 49);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        // A new row is inflated and its children are looked up once. Recycled rows take the holder
        // from the tag and skip findViewById.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_hospital_doctor, parent, false);
            holder = new DoctorViewHolder();
            holder.photoView = (CircleImageView) convertView.findViewById(R.id.photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.positionView = (TextView) convertView.findViewById(R.id.career);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }
        DoctorBean bean = getItem(position);
        // A null item skips binding for this position.
        if (bean != null) {
            ImageLoader.loadImage(getActivity(), holder.photoView, bean.head_img, imageSize, imageSize);
            holder.nameView.setText(bean.name);
            holder.positionView.setText(bean.position);
        }
        return convertView;
    }

    /**
     * Caches the three child views of one doctor row.
     */
    private class DoctorViewHolder {
        CircleImageView photoView;
        TextView nameView;
        TextView positionView;
    }
}
