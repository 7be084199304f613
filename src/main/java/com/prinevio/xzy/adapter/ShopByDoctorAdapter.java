/*
 * Lists a doctor's goods. Each row has a square photo, title, hospital name, original and
 * discounted prices and a booking count, and the divider is hidden under the last row. Rows are
 * inflated once and reused through a holder kept in the view tag. Unlike most of the other
 * adapters here, the photo always loads through the activity and never through the fragment.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class ShopByDoctorAdapter extends BaseListAdapter<ShopBean> {
    /**
     * Photo width and height in pixels, converted once from 82.5dp.
     */
    private int photoSize;

    public ShopByDoctorAdapter(Activity activity) {
        super(activity);
        photoSize = (int) DisplayUtils.dpToPx(activity, 82.5f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopByDoctorHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_shop_by_doctor_list, null);
            holder = new ShopByDoctorHolder();
            holder.photo = (RecycleImageView) convertView.findViewById(R.id.photo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
            holder.discount = (TextView) convertView.findViewById(R.id.discount);
            holder.bookNum = (TextView) convertView.findViewById(R.id.book_num);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ShopByDoctorHolder) convertView.getTag();
        }

        // INVISIBLE keeps the space of the divider under the last row. Other rows show it again,
        // including a reused view that was last before.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Runs on every bind before the null check, so the original-price view is reset even when
        // the item is null. setPrice fills it afterwards.
        AppUtil.resetPriceView(holder.originalPrice);
        ShopBean data = getItem(position);
        if (data != null) {
            ImageLoader.loadImage((Context) getActivity(), holder.photo, data.img, photoSize, photoSize);
            holder.title.setText(data.title);
            holder.hospitalName.setText(data.name);
            AppUtil.setPrice(holder.originalPrice, data.marketPrice);
            AppUtil.setPrice(holder.discount, data.price);
            // The sales count is followed by 人预订 and parsed as HTML, so 12 sales shows as 12人预订.
            holder.bookNum.setText(Html.fromHtml(data.sales + "人预订"));
        }
        return convertView;
    }

    private class ShopByDoctorHolder {
        RecycleImageView photo;
        TextView title;
        TextView hospitalName;
        TextView originalPrice;
        TextView discount;
        TextView bookNum;
        View divider;
    }
}
