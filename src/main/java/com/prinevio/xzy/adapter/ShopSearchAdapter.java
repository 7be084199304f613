/*
 * Backs the goods search list. Each row shows a square 90dp photo, title, hospital name, original
 * and discounted prices, and a booking count wrapped in a font color tag, and the divider is
 * hidden under the last row. Rows are inflated once and reused through a holder kept in the view
 * tag. Each bind first sets the divider and resets the original-price view, then fills the row
 * from the item.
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

/**
 * Purpose：商品搜索适配器
 */
public class ShopSearchAdapter extends BaseListAdapter<ShopBean> {
    /**
     * Photo width and height in pixels, converted once from 90dp.
     */
    private int photoSize;

    public ShopSearchAdapter(Activity activity) {
        super(activity);
        photoSize = (int) DisplayUtils.dpToPx(activity, 90);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopSearchHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_shop_list, null);
            holder = new ShopSearchHolder();
            holder.photo = (RecycleImageView) convertView.findViewById(R.id.photo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
            holder.discount = (TextView) convertView.findViewById(R.id.discount);
            holder.bookNum = (TextView) convertView.findViewById(R.id.book_num);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ShopSearchHolder) convertView.getTag();
        }

        // The last row hides its divider but keeps its space. A reused view moved to any other
        // position shows the divider again.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The reset happens before the null check, so it applies to every bound row.
        AppUtil.resetPriceView(holder.originalPrice);
        ShopBean data = getItem(position);
        if (data != null) {
            // The photo loads through the fragment when one is set, otherwise through the
            // activity.
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.photo, data.img, photoSize, photoSize);
            } else {
                ImageLoader.loadImage((Context) getActivity(), holder.photo, data.img, photoSize, photoSize);
            }
            holder.title.setText(data.title);
            holder.hospitalName.setText(data.name);
            AppUtil.setPrice(holder.originalPrice, data.marketPrice);
            AppUtil.setPrice(holder.discount, data.price);
            // Only the sales count sits inside the font tag. For 8 sales the row shows 已预约8个, with
            // just the 8 in the tag's color.
            holder.bookNum.setText(Html.fromHtml("已预约" + "<font color=\"#F75555\">" + data.sales + "</font>个"));
        }
        return convertView;
    }

    private class ShopSearchHolder {
        RecycleImageView photo;
        TextView title;
        TextView hospitalName;
        TextView originalPrice;
        TextView discount;
        TextView bookNum;
        View divider;
    }
}
