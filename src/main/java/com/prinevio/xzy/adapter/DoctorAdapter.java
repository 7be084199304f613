/*
 * Lists DoctorBean entries with an avatar, name, position, hospital name and a wrapping row of tag
 * chips built from good_name. It marks the doctor whose d_id equals the id given to setSelectedId.
 * Chips are created in code rather than inflated. Their spacing and padding are converted from dp
 * once in the constructor and reused on every bind.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.FlowLayout;

public class DoctorAdapter extends BaseListAdapter<DoctorBean> {

    /**
     * Null until setSelectedId is called, and while null no row shows the select mark. The setter
     * does not refresh the list, so the mark changes on the next bind of each row.
     */
    private String selectedId;

    /**
     * Avatar load size in pixels, converted from 81dp.
     */
    private int imageSize;

    /**
     * Horizontal gap between chips in pixels (5dp). Chip padding is 7dp left and right and 6dp top
     * and bottom.
     */
    private int spacing;

    private int paddingHorizontal;
    private int paddingVertical;

    public DoctorAdapter(Activity act) {
        super(act);
        imageSize = (int) DisplayUtils.dpToPx(act, 81);
        spacing = (int) DisplayUtils.dpToPx(act,5);
        paddingHorizontal = (int) DisplayUtils.dpToPx(act,7);
        paddingVertical = (int) DisplayUtils.dpToPx(act,6);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Builds one chip with 11sp white centred text on bg_project_tag and the precomputed padding,
     * then appends it at the end of the FlowLayout. setTextSize with a single float argument uses
     * sp units.
     */
    private void addTag(FlowLayout projectsLayout, String good) {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(11);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.bg_project_tag);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
        textView.setText(good);
        projectsLayout.addView(textView);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DoctorViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_choose_doctor_list,viewGroup,false);
            holder = new DoctorViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.type = (TextView) view.findViewById(R.id.type);
            holder.hospital = (TextView) view.findViewById(R.id.hospital);
            holder.projects = (FlowLayout) view.findViewById(R.id.projects);
            holder.select = view.findViewById(R.id.select);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (DoctorViewHolder) view.getTag();
        }

        // Only the last row hides its divider. INVISIBLE keeps the row height unchanged.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        DoctorBean bean = getItem(position);
        if (bean != null) {
            // Both branches set visibility, because a recycled row may still show the mark of
            // another doctor.
            if (selectedId != null && TextUtils.equals(selectedId, bean.d_id)) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.INVISIBLE);
            }
            ImageLoader.loadImage((Context) getActivity(), holder.avatar, bean.head_img, imageSize, imageSize);
            holder.name.setText(bean.name);
            holder.type.setText(bean.position);
            holder.hospital.setText(bean.h_name);

            // Clearing first is required because a recycled row still holds the previous doctor's
            // chips; without it, chips would pile up as the list scrolls. When
            // CollectionUtils.isEmpty reports good_name empty, the row is left with no chips.
            holder.projects.removeAllViews();
            holder.projects.setHorizontalSpacing(spacing);
            if (!CollectionUtils.isEmpty(bean.good_name)) {
                for (String name : bean.good_name) {
                    addTag(holder.projects, name);
                }
            }
        }
        return view;
    }

    private class DoctorViewHolder {
        ImageView avatar;
        TextView name;
        TextView type;
        TextView hospital;
        FlowLayout projects;
        View select;
        View divider;
    }
}
