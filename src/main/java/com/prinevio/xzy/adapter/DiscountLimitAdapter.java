/*
 * Lists limited-time discount offers, each with a photo and a tag icon whose on or off image
 * follows the item's discount flag. A row also shows the title, the sale price beside the market
 * price and a booked count. The photo load size is a fixed 90 dp, computed once in the
 * constructor. Rows are reused through a view holder kept in the view's tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class DiscountLimitAdapter extends BaseListAdapter<ShopBean> {

    private int imageSize;

    public DiscountLimitAdapter(Activity activity) {
        super(activity);
        // A fixed 90 dp square, independent of screen width, used as the photo's load size.
        imageSize = (int) DisplayUtils.dpToPx(activity, 90.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root element's layout_ attributes are not applied.
            convertView = getInflater().inflate(R.layout.item_discount_limit_list, null);
            holder = new DiscountViewHolder();
            holder.photoView = (RecycleImageView) convertView.findViewById(R.id.photo);
            holder.tagView = (ImageView) convertView.findViewById(R.id.tag);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.hospitalText = (TextView) convertView.findViewById(R.id.hospital);
            holder.discountText = (TextView) convertView.findViewById(R.id.discount);
            holder.originalPriceText = (TextView) convertView.findViewById(R.id.orignal);
            holder.bookNumText = (TextView) convertView.findViewById(R.id.book_num);

            convertView.setTag(holder);
        } else {
            holder = (DiscountViewHolder) convertView.getTag();
        }
        ShopBean shop = getItem(position);
        if (shop != null) {
            // Only an exact match with ShopBean.IS_DISCOUNT shows the on tag; anything else, null
            // included, shows the off tag.
            if (TextUtils.equals(ShopBean.IS_DISCOUNT, shop.isDiscount)) {
                holder.tagView.setImageResource(R.drawable.ic_limit_on);
            } else {
                holder.tagView.setImageResource(R.drawable.ic_limit_off);
            }
            ImageLoader.loadImage((Context) getActivity(), holder.photoView, shop.img, imageSize, imageSize);
            holder.titleText.setText(shop.title);
            // Both prices go through AppUtil.setPrice; the market price is the one drawn struck
            // through below.
            AppUtil.setPrice(holder.discountText, shop.price);
            AppUtil.setPrice(holder.originalPriceText, shop.marketPrice);
            // Runs on every bind so every row shows the original price struck through. The
            // strike-through flag is added to the paint's existing flags.
            holder.originalPriceText.setPaintFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Wraps the sales count in fixed Chinese text.
            holder.bookNumText.setText("已预约" + shop.sales + "个");
        }
        return convertView;
    }

    private class DiscountViewHolder {
        RecycleImageView photoView;
        ImageView tagView;
        TextView titleText;
        TextView hospitalText;
        TextView discountText;
        TextView originalPriceText;
        TextView bookNumText;
    }
}
