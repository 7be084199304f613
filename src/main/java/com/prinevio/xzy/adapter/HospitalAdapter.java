/*
 * Lists HospitalBean entries with a logo, name and address, and marks the hospital whose h_id
 * equals the id given to setSelectedId. The last row hides its divider.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class HospitalAdapter extends BaseListAdapter<HospitalBean> {

    private String selectedId;

    /**
     * Logo load size in pixels, converted from 81dp.
     */
    private int imageSize;

    public HospitalAdapter(Activity act) {
        super(act);
        imageSize = (int) DisplayUtils.dpToPx(act, 81);;
    }

    /**
     * Does not refresh the list; the new mark appears on the next getView of each row, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * A null selection matches nothing, so no row is marked until an id is set. TextUtils.equals
     * also treats a null h_id as unequal to a non-null selection.
     */
    private boolean isSelected(String id) {
        return selectedId != null && TextUtils.equals(selectedId, id);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HospitalViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_choose_hospital_list, viewGroup,false);
            holder = new HospitalViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.address = (TextView) view.findViewById(R.id.address);

            holder.select = view.findViewById(R.id.select);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (HospitalViewHolder) view.getTag();
        }

        // Only the last row hides its divider, using INVISIBLE so its space stays.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        HospitalBean bean = getItem(position);
        if (bean != null) {
            // Both branches set visibility, because a recycled row may still carry the mark of
            // another hospital.
            if (isSelected(bean.h_id)) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.INVISIBLE);
            }
            ImageLoader.loadImage((Context) getActivity(), holder.avatar, bean.logo, imageSize, imageSize);
            holder.name.setText(bean.name);
            holder.address.setText(bean.address);
        }
        return view;
    }

    private class HospitalViewHolder {
        ImageView avatar;
        TextView name;
        TextView address;
        View select;
        View divider;
    }
}
