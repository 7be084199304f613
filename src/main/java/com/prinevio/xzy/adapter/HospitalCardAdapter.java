/*
 * Lists hospitals as cards, each with an 80dp logo, a name and an address, and hides the divider
 * under the last card. Rows are inflated once and reused through a holder kept in the view tag. On
 * each bind getView first sets the divider for the position, then loads the logo and text for the
 * current item.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class HospitalCardAdapter extends BaseListAdapter<HospitalBean> {

    /**
     * Logo width and height in pixels, converted once from 80dp.
     */
    private int logoSize;

    public HospitalCardAdapter(Activity activity) {
        super(activity);
        logoSize = (int) DisplayUtils.dpToPx(activity, 80);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalCardHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_hospital_list, null);
            holder = new HospitalCardHolder();
            holder.logo = (RecycleImageView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (HospitalCardHolder) convertView.getTag();
        }
        // INVISIBLE hides the divider under the last card but keeps its space in the layout. The
        // else branch shows it again when a view that was last is reused for another position.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        HospitalBean data = getItem(position);
        if (data != null) {
            // The logo loads through the fragment when one is set, otherwise through the activity,
            // and is requested as a square.
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.logo, data.logo, logoSize, logoSize);
            } else {
                ImageLoader.loadImage((Context) getActivity(), holder.logo, data.logo, logoSize, logoSize);
            }
            holder.nameView.setText(data.name);
            holder.addressView.setText(data.address);
        }
        return convertView;
    }

    private class HospitalCardHolder {
        RecycleImageView logo;
        TextView nameView;
        TextView addressView;
        View divider;
    }
}
