/*
 * Lists goods with a square 90dp photo, title, hospital name, both prices and a booking line whose
 * count is colored. getView reuses rows through a holder kept in the view tag. It rebuilds the
 * booking text as a SpannableString on every bind.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class ShopGoodsAdapter extends BaseListAdapter<ShopBean> {
    /**
     * Photo width and height in pixels, converted once from 90dp.
     */
    private int photoSize;

    public ShopGoodsAdapter(Activity activity) {
        super(activity);
        photoSize = (int) DisplayUtils.dpToPx(activity, 90);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopBean shop = getItem(position);
        ShopGoodsHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_shop_goods, null);
            holder = new ShopGoodsHolder();
            holder.photo = (RecycleImageView) convertView.findViewById(R.id.photo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
            holder.discount = (TextView) convertView.findViewById(R.id.discount);
            holder.bookNum = (TextView) convertView.findViewById(R.id.book_num);
            convertView.setTag(holder);
        } else {
            holder = (ShopGoodsHolder) convertView.getTag();
        }
        // The reset runs before setPrice on every bind, so a reused row starts from the same
        // original-price state.
        AppUtil.resetPriceView(holder.originalPrice);
        ImageLoader.loadImage((Context) getActivity(), holder.photo, shop.img, photoSize, photoSize);
        holder.title.setText(shop.title);
        holder.hospitalName.setText(shop.name);
        AppUtil.setPrice(holder.discount, shop.price);
        AppUtil.setPrice(holder.originalPrice, shop.marketPrice);
        // The colored span runs from just after 约 up to 个, which covers the space and the count.
        // For 15 sales the text 已预约 15个 has 约 at index 2 and 个 at index 6, so indexes 3 to 5 are
        // colored: the space and 15.
        String temp = "已预约 " + shop.sales + "个";
        int start = temp.indexOf("约");
        int end = temp.indexOf("个");
        SpannableString spannableString = new SpannableString(temp);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either end
        // of the span.
        spannableString.setSpan(new ForegroundColorSpan(holder.bookNum.getResources().getColor(R.color.color_f75555)), start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.bookNum.setText(spannableString);
        return convertView;
    }

    private class ShopGoodsHolder {
        RecycleImageView photo;
        TextView title;
        TextView hospitalName;
        TextView originalPrice;
        TextView discount;
        TextView bookNum;
    }
}
