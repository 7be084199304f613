/*
 * Binds PurchaseBean items into item_system_notice_order rows using the view-holder pattern. A new
 * row is inflated once and its eight views cached in a holder on the tag, and a recycled row
 * reuses them. Every field is rewritten on each bind, so no value from an earlier item survives in
 * a recycled row.
 */
package com.prinevio.xzy.ui.person.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.PurchaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

/**
 * 交易信息列表: the same row as the order notice of the system notices.
 */
public class PurchaseAdapter extends BaseListAdapter<PurchaseBean> {

    private int imageSize;

    public PurchaseAdapter(Activity activity) {
        super(activity);
        // Converted once from 71 dp and used as both width and height for every image load; at
        // density 3 that is 213 px.
        imageSize = (int) DisplayUtils.dpToPx(activity, 71.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_system_notice_order, parent, false);
            holder = new PurchaseViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.name = (TextView) convertView.findViewById(R.id.txt_purchase_name);
            holder.desc = (TextView) convertView.findViewById(R.id.txt_purchase_desc);
            holder.number = (TextView) convertView.findViewById(R.id.txt_purchase_number);
            holder.remark = (TextView) convertView.findViewById(R.id.txt_remark);
            holder.image = (ImageView) convertView.findViewById(R.id.img_purchase);
            holder.divider = convertView.findViewById(R.id.item_order_divider);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseViewHolder) convertView.getTag();
        }
        PurchaseBean item = getItem(position);
        holder.title.setText(item.statusText);
        // The image is requested at the precomputed square size rather than the view's measured
        // size.
        ImageLoader.loadImage(getActivity(), holder.image, item.shopImg, imageSize, imageSize);
        holder.number.setText(item.orderId);
        holder.name.setText(item.title);
        // The price goes into the description view, txt_purchase_desc.
        holder.desc.setText(item.price);
        holder.time.setText(AppUtil.formatTime(item.creatdate));
        // Status "1" shows no remark.
        int remarkVisibility = TextUtils.equals("1", item.status) ? View.GONE : View.VISIBLE;
        // The remark text is set even when it will be hidden, so a recycled row never keeps an
        // earlier item's remark.
        holder.remark.setText(item.statusRemark);
        // Remark and divider share one visibility, so the divider never shows without a remark.
        holder.remark.setVisibility(remarkVisibility);
        holder.divider.setVisibility(remarkVisibility);
        return convertView;
    }

    /**
     * Cached views of one row, looked up once at inflation and reused on every bind of that row.
     */
    private static class PurchaseViewHolder {
        TextView title;
        TextView time;
        TextView name;
        TextView desc;
        TextView number;
        TextView remark;
        ImageView image;
        View divider;
    }
}
