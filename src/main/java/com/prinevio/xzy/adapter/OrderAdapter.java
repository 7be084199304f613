/*
 * Binds a list of orders to rows showing a thumbnail, name, prices and a status button. The
 * button's label, style, enabled state and the price visibility depend on the order's numeric
 * status. Button taps go to OrderActionListener, which calls back into this adapter to open chats
 * or resubmit orders. The chat user is fetched through ApiService and IMUserCallback when first
 * needed, then kept in imUser for later chats. Resubmitting fetches the order detail, and
 * GoodsDetailCallback uses findSelectedOption to build the new order.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.bean.POptions;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.hyphenate.easeui.domain.OrderMessageEntity;

public class OrderAdapter extends BaseListAdapter<OrderBean> {
    /**
     * Status codes parsed from OrderBean.status; bindStatus and OrderActionListener switch on
     * these same values.
     */
    public static final int STATUS_UNPAID = 0;

    public static final int STATUS_BOOKABLE = 1;

    public static final int STATUS_BOOKED = 2;

    public static final int STATUS_DIARY = 3;

    public static final int STATUS_REFUNDING = 4;

    public static final int STATUS_REFUNDED = 5;

    public static final int STATUS_RESUBMIT = 6;

    /**
     * Side length passed to ImageLoader for both thumbnail dimensions, computed once from 90dp.
     */
    private int thumbSize;

    /**
     * Chat user shared by all rows; null until IMUserCallback stores a successful lookup, after
     * which bookable taps chat without fetching.
     */
    IMUser imUser;

    public OrderAdapter(Activity activity) {
        super(activity);
        thumbSize = (int) DisplayUtils.dpToPx(activity, 90.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderBean orderBean = getItem(position);
        OrderViewHolder holder;
        // Rows are recycled: a new layout and holder are made only when convertView is null,
        // otherwise the holder in the tag is reused, so each bind must reset every view it depends
        // on.
        if (null == convertView) {
            convertView = getInflater().inflate(R.layout.item_order_all, null);
            holder = new OrderViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_purchase);
            holder.unconsumedImage = (ImageView) convertView
                    .findViewById(R.id.img_un_consumed);
            holder.name = (TextView) convertView
                    .findViewById(R.id.txt_purchase_name);
            holder.pay = (TextView) convertView
                    .findViewById(R.id.txt_purchase_pay);
            holder.price = (TextView) convertView
                    .findViewById(R.id.price);
            holder.priceBefore = (TextView) convertView
                    .findViewById(R.id.price_before);
            holder.status = (TextView) convertView
                    .findViewById(R.id.txt_status);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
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
        // For pay "Paid" and price "100" this shows "Paid:   ¥100", and the price field below
        // shows "¥100".
        holder.pay.setText(orderBean.pay + ":   ¥" + orderBean.price);
        // Plain text here; bindStatus appends ":   " for unpaid, bookable and both refund
        // statuses.
        holder.priceBefore.setText(orderBean.priceBefore);
        holder.price.setText("¥" + orderBean.price);

        // Runs after the texts above because it may overwrite priceBefore.
        bindStatus(orderBean, holder);
        bindClick(orderBean, holder);

        return convertView;
    }

    /**
     * A new listener is set on every bind so the button acts on this row's current order.
     */
    private void bindClick(final OrderBean orderBean, OrderViewHolder holder) {
        holder.status.setOnClickListener(new OrderActionListener(this, orderBean));
    }

    /**
     * Opens HXChatActivity with imUser and an OrderMessageEntity built from the order fields and
     * message; both callers reach it only once imUser is set.
     */
    final void startChat(String orderId, String price, String shopName, String shopImg, String url, String message) {
        OrderMessageEntity entity = new OrderMessageEntity(message, orderId,
                price, shopName, shopImg, url);
        ActivityNavigator.startActivity(getActivity(), HXChatActivity.class,
                HXChatActivity.buildArgumentsWithSource(imUser, 1,
                        1, entity));
    }

    /**
     * Asks ApiService for this order's support chat user; IMUserCallback keeps the order fields so
     * it can call startChat when the user arrives.
     */
    final void fetchImUser(final String orderId, final String price, final String shopName,
                           final String shopImg, final String url, final String message) {
        ApiService.getSupportAlias(getActivity(), orderId, new IMUserCallback(this, orderId,
                price, shopName, shopImg, url, message));
    }

    /**
     * Loads the order's goods detail; GoodsDetailCallback then opens SubmitOrderActivity with it.
     */
    void resubmitOrder(OrderBean orderBean) {
        ApiService.getOrderDetail(getActivity(), orderBean.orderId, new GoodsDetailCallback(this));
    }

    /**
     * Returns the first product option whose name equals bean.selectedPackage, or null if none
     * matches or the list is empty. selectedPackage and productOptions must both be non-null,
     * since equals is called on one and the other is iterated.
     */
    POptions findSelectedOption(GoodsDetailBean bean) {
        POptions selectedOption = null;
        for (POptions option: bean.productOptions) {
            if (bean.selectedPackage.equals(option.name)) {
                selectedOption = option;
                break;
            }
        }
        if (null == selectedOption){
            LogUtils.logDebug("sam", "no select package so is null");
        }
        return selectedOption;
    }

    /**
     * Unpaid, bookable, diary and resubmit buttons are enabled; booked, refunding and refunded are
     * disabled, matching the statuses OrderActionListener handles. Status values outside 0 to 6
     * match no case and leave these views unchanged.
     */
    private void bindStatus(OrderBean orderBean, OrderViewHolder holder) {
        switch (Integer.parseInt(orderBean.status)) {
            case STATUS_UNPAID:
                holder.status.setText("付款");
                setStatusStyle(holder.status, true);
                holder.priceBefore.setText(orderBean.priceBefore + ":   ");
                holder.price.setVisibility(View.VISIBLE);
                holder.unconsumedImage.setVisibility(View.INVISIBLE);
                break;
            case STATUS_BOOKABLE:
                holder.status.setText("马上预约");
                setStatusStyle(holder.status, true);
                holder.priceBefore.setText(orderBean.priceBefore + ":   ");
                holder.price.setVisibility(View.VISIBLE);
                holder.unconsumedImage.setVisibility(View.INVISIBLE);
                break;
            case STATUS_BOOKED:
                holder.status.setText("已预约");
                setStatusStyle(holder.status, false);
                holder.price.setVisibility(View.GONE);
                holder.unconsumedImage.setVisibility(View.INVISIBLE);
                break;
            // Diary is the only status that shows the unconsumed image.
            case STATUS_DIARY:
                holder.status.setText("去写日记");
                setStatusStyle(holder.status, true);
                holder.price.setVisibility(View.GONE);
                holder.unconsumedImage.setVisibility(View.VISIBLE);
                break;
            case STATUS_REFUNDING:
                holder.status.setText("退款中");
                setStatusStyle(holder.status, false);
                holder.priceBefore.setText(orderBean.priceBefore + ":   ");
                holder.price.setVisibility(View.VISIBLE);
                holder.unconsumedImage.setVisibility(View.INVISIBLE);
                break;
            case STATUS_REFUNDED:
                holder.status.setText("已退款");
                setStatusStyle(holder.status, false);
                holder.priceBefore.setText(orderBean.priceBefore + ":   ");
                holder.price.setVisibility(View.VISIBLE);
                holder.unconsumedImage.setVisibility(View.INVISIBLE);
                break;
            case STATUS_RESUBMIT:
                holder.status.setText("重新提交");
                setStatusStyle(holder.status, true);
                holder.price.setVisibility(View.GONE);
                holder.unconsumedImage.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Enabled statuses get the 7a88cc drawable and colour resources, disabled ones the b4 pair;
     * setEnabled also decides whether the button takes clicks.
     */
    private void setStatusStyle(TextView status, boolean enabled) {
        final Resources resources = status.getResources();
        if (enabled) {
            status.setBackgroundDrawable(resources
                    .getDrawable(R.drawable.shape_bg_7a88cc_3));
            status.setTextColor(resources
                    .getColor(R.color.color_7a88cc));
        } else {
            status.setBackgroundDrawable(resources
                    .getDrawable(R.drawable.shape_bg_b4_3));
            status.setTextColor(resources
                    .getColor(R.color.color_b4));
        }
        status.setEnabled(enabled);
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    private class OrderViewHolder {
        ImageView image;
        ImageView unconsumedImage;
        TextView name;
        TextView pay;
        TextView price;
        TextView priceBefore;
        TextView status;
    }
}
