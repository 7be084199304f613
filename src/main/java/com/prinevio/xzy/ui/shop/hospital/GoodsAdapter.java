/*
 * List adapter for the hospital screen's product list. Each row shows a product image, a title,
 * the price, the market price and a booking count. The row's child views are cached in a holder
 * stored on the row's tag, so recycled rows skip the view lookups.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class GoodsAdapter extends BaseListAdapter<ShopBean> {
    /**
     * 83 dp in pixels, used for both dimensions when loading the product image.
     */
    private int imageSize;

    public GoodsAdapter(Activity context) {
        super(context);
        imageSize = (int) DisplayUtils.dpToPx(context, 83);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopBean bean = getItem(position);
        GoodsViewHolder holder;
        // New rows are inflated and looked up once; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_hospital_goods, null);
            holder = new GoodsViewHolder();
            holder.photoView = (RecycleImageView) convertView.findViewById(R.id.photo);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.originalPriceView = (TextView) convertView.findViewById(R.id.orignal);
            holder.discountView = (TextView) convertView.findViewById(R.id.discount);
            holder.salesView = (TextView) convertView.findViewById(R.id.book_num);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        // Runs on every bind, for new and recycled rows alike, before the market price is written
        // again.
        AppUtil.resetPriceView(holder.originalPriceView);
        ImageLoader.loadImage(getActivity(), holder.photoView, bean.img, imageSize, imageSize);
        holder.titleView.setText(bean.title);
        // The discount view shows the product's price field, and the original-price view shows its
        // market price.
        holder.discountView.setText(bean.price);
        AppUtil.setPrice(holder.originalPriceView, bean.marketPrice);
        // Appends a fixed suffix to the sales count, so 12 becomes "12人预定".
        holder.salesView.setText(bean.sales + "人预定");
        return convertView;
    }

    /**
     * Holds the five child views of one product row.
     */
    private class GoodsViewHolder {
        RecycleImageView photoView;
        TextView titleView;
        TextView originalPriceView;
        TextView discountView;
        TextView salesView;
    }
}
