/*
 * Binds refund orders to rows with a thumbnail, name, pay line and status label. Only the
 * refunding and refunded statuses set a label, and no click listeners are attached.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class RefundOrderAdapter extends BaseListAdapter<OrderBean> {
    /**
     * Same values as OrderAdapter's refund status codes, parsed from OrderBean.status.
     */
    public static final int STATUS_REFUNDING = 4;

    public static final int STATUS_REFUNDED = 5;

    private int thumbSize;

    public RefundOrderAdapter(Activity activity) {
        super(activity);
        thumbSize = (int) DisplayUtils.dpToPx(activity, 90.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderBean orderBean = getItem(position);
        RefundViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag; only a null convertView
        // inflates a new row.
        if (null == convertView) {
            convertView = getInflater().inflate(R.layout.item_order_refund, null);
            holder = new RefundViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_purchase);
            holder.name = (TextView) convertView
                    .findViewById(R.id.txt_purchase_name);
            holder.pay = (TextView) convertView
                    .findViewById(R.id.txt_purchase_pay);
            holder.status = (TextView) convertView
                    .findViewById(R.id.txt_purchase_status);

            convertView.setTag(holder);
        } else {
            holder = (RefundViewHolder) convertView.getTag();
        }

        // 有Fragment时按Fragment加载图片，否则按Activity加载。
        if (getFragment() != null) {
            ImageLoader.loadImage(getFragment(), holder.image, orderBean.shopImg,
                    thumbSize, thumbSize);
        } else {
            ImageLoader.loadImage((Context) getActivity(), holder.image, orderBean.shopImg,
                    thumbSize, thumbSize);
        }

        holder.name.setText(orderBean.shopName);
        // For pay "Paid" and price "100" this shows "Paid:   ¥100".
        holder.pay.setText(orderBean.pay + ":   ¥" + orderBean.price);

        bindStatus(orderBean, holder);

        return convertView;
    }

    private void bindStatus(OrderBean orderBean, RefundViewHolder holder) {
        // status must parse as an int or this throws NumberFormatException; values other than 4
        // and 5 leave the label text unchanged.
        switch (Integer.parseInt(orderBean.status)) {
            case STATUS_REFUNDING:
                holder.status.setText("退款中");
                break;
            case STATUS_REFUNDED:
                holder.status.setText("已退款");
                break;
        }
    }

    private class RefundViewHolder {
        ImageView image;
        TextView name;
        TextView pay;
        TextView status;
    }
}
