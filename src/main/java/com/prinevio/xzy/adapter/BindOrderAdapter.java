/*
 * Binds BindOrderBean items to rows of item_choose_order_list, reusing recycled rows through a
 * view holder kept in each row's tag. Each row shows the shop image at a fixed 81dp square, the
 * shop name, and a payment line. The prefix of that line depends on the payment type.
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
import com.prinevio.xzy.bean.BindOrderBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class BindOrderAdapter extends BaseListAdapter<BindOrderBean> {


    /**
     * Target width and height in pixels passed to ImageLoader for the shop image, converted once
     * from 81dp when the adapter is built.
     */
    private int imageSize;

    public BindOrderAdapter(Activity act) {
        super(act);
        imageSize = (int) DisplayUtils.dpToPx(act, 81);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BindOrderViewHolder viewHolder;
        // A null view means there is no recycled row, so the layout is inflated and its children
        // are looked up once. Recycled rows reuse the holder read back from getTag.
        if (view == null) {
            view = getInflater().inflate(R.layout.item_choose_order_list, viewGroup, false);

            viewHolder = new BindOrderViewHolder();
            viewHolder.divider = view.findViewById(R.id.divider);
            viewHolder.image = view.findViewById(R.id.img);
            viewHolder.name = view.findViewById(R.id.name);
            viewHolder.pay = view.findViewById(R.id.pay);
            viewHolder.tag = view.findViewById(R.id.tag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BindOrderViewHolder) view.getTag();

        }


        BindOrderBean bean = getItem(position);

        // A null item leaves the row showing whatever the recycled view last held.
        if (bean != null) {
            ImageLoader.loadImage((Context) getActivity(), viewHolder.image, bean.shopImg, imageSize, imageSize);
            viewHolder.name.setText(bean.shopName);
            // Only an exact match of pay with the literal "定金" (deposit) gives the deposit-paid
            // label. Any other value, including null, gets the full-payment label. The price is
            // appended unchanged, e.g. price "200" gives "已付定金:¥200".
            if (TextUtils.equals("定金",bean.pay)) {
                viewHolder.pay.setText("已付定金:¥" + bean.price);
            } else {
                viewHolder.pay.setText("全额付款:¥" + bean.price);
            }
        }

        return view;
    }


    private class BindOrderViewHolder {

        ImageView image;
        TextView name;
        // 付款方式
        TextView pay;
        View tag;
        View divider;

    }

}
