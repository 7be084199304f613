/*
 * Shows notification rows in three layouts picked by the item's type string: order, phone and
 * coupon. getItemViewType turns the string into a number. getViewTypeCount reserves four slots, so
 * ListView hands back only rows of the same type for reuse. When no row is supplied, getView
 * inflates the matching layout and its holder, then binds the NotifyBean fields through that
 * holder. Any other type gets a bare View with no holder and no binding. Order rows load the shop
 * image at a fixed square size worked out once in the constructor.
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
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class NotifyListAdapter extends BaseListAdapter<NotifyBean> {

    public static final String TYPE_ORDER = "order";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_COUPON = "coupon";

    /**
     * These are the numbers getItemViewType returns, and they must stay below the 4 that
     * getViewTypeCount reports.
     */
    public static final int VIEW_TYPE_ORDER = 1;
    public static final int VIEW_TYPE_PHONE = 2;
    public static final int VIEW_TYPE_COUPON = 3;

    /**
     * This is 71dp converted to pixels once at construction, and it is passed to ImageLoader as
     * both width and height.
     */
    private int itemImageSize;

    public NotifyListAdapter(Activity activity) {
        super(activity);
        itemImageSize = (int) DisplayUtils.dpToPx(activity, 71.0F);
    }

    @Override
    public int getItemViewType(int position) {
        NotifyBean item = getItem(position);
        String type = item.type;
        if (TextUtils.equals(type, TYPE_ORDER)) {
            return VIEW_TYPE_ORDER;
        } else if (TextUtils.equals(type, TYPE_PHONE)) {
            return VIEW_TYPE_PHONE;
        } else if (TextUtils.equals(type, TYPE_COUPON)) {
            return VIEW_TYPE_COUPON;
        }
        // Any other type, including null, maps to 0, which gets an empty row and no binding.
        return 0;
    }

    // view types range from 0 to VIEW_TYPE_COUPON
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed before the null check because it picks both the layout to inflate
        // and the binding branch. A reused convertView matches this type because ListView recycles
        // rows per view type.
        int viewType = getItemViewType(position);
        NotifyBean item = getItem(position);
        OrderViewHolder orderViewHolder;
        PhoneViewHolder phoneViewHolder;
        CouponViewHolder couponViewHolder;
        if (convertView == null) {
            switch (viewType) {
                case VIEW_TYPE_ORDER:
                    // The layout is inflated without a parent, so the root's XML layout parameters
                    // are not applied and the list supplies its own.
                    convertView = getInflater().inflate(R.layout.item_system_notice_order, null);
                    orderViewHolder = new OrderViewHolder();
                    orderViewHolder.title= (TextView) convertView.findViewById(R.id.txt_title);
                    orderViewHolder.time = (TextView)convertView.findViewById(R.id.txt_time);
                    orderViewHolder.purchaseName= (TextView) convertView.findViewById(R.id.txt_purchase_name);
                    orderViewHolder.purchaseDesc = (TextView) convertView.findViewById(R.id.txt_purchase_desc);
                    orderViewHolder.purchaseNumber = (TextView) convertView.findViewById(R.id.txt_purchase_number);
                    orderViewHolder.remark = (TextView) convertView.findViewById(R.id.txt_remark);
                    orderViewHolder.image = (ImageView)convertView.findViewById(R.id.img_purchase);
                    orderViewHolder.divider = convertView.findViewById(R.id.item_order_divider);
                    convertView.setTag(orderViewHolder);
                    break;
                case VIEW_TYPE_PHONE:
                    convertView = getInflater().inflate(R.layout.item_system_notice_phone, null);
                    phoneViewHolder = new PhoneViewHolder();
                    phoneViewHolder.title = (TextView)convertView.findViewById(R.id.txt_title);
                    phoneViewHolder.phone = (TextView)convertView.findViewById(R.id.txt_phone);
                    phoneViewHolder.time = (TextView)convertView.findViewById(R.id.txt_time);
                    convertView.setTag(phoneViewHolder);
                    break;
                case VIEW_TYPE_COUPON:
                    convertView = getInflater().inflate(R.layout.item_system_notice_coupon, null);
                    couponViewHolder = new CouponViewHolder();
                    couponViewHolder.title = (TextView)convertView.findViewById(R.id.txt_title);
                    couponViewHolder.time = (TextView)convertView.findViewById(R.id.txt_time);
                    couponViewHolder.hospital = (TextView)convertView.findViewById(R.id.txt_coupon_hospital);
                    couponViewHolder.rule = (TextView)convertView.findViewById(R.id.txt_coupon_rule);
                    couponViewHolder.image = (ImageView)convertView.findViewById(R.id.img_coupon);
                    convertView.setTag(couponViewHolder);
                    break;
                // An unrecognised type gets a plain empty View with no tag. The second switch has
                // no branch for it, so no holder is ever read from it.
                default:
                    convertView = new View(parent.getContext());
                    break;
            }
        }
        // Binding runs for new and recycled rows alike, so every view whose visibility can change
        // is set in both branches below.
        switch (viewType) {
            case VIEW_TYPE_ORDER:
                orderViewHolder = (OrderViewHolder)convertView.getTag();
                orderViewHolder.title.setText(item.statusText);
                // Every order row requests the image at the same square size.
                ImageLoader.loadImage((Context) getActivity(), orderViewHolder.image, item.shopImg, itemImageSize, itemImageSize);
                orderViewHolder.purchaseNumber.setText(item.orderId);
                orderViewHolder.purchaseName.setText(item.title);
                orderViewHolder.time.setText(AppUtil.formatTime(item.creatdate));
                // Status "1" collapses the description, divider and remark. Any other status,
                // including null, shows them with the make time and the status remark. Both
                // branches set visibility because a recycled row may come from the other state.
                if (TextUtils.equals("1", item.status)) {
                    orderViewHolder.purchaseDesc.setVisibility(View.GONE);
                    orderViewHolder.divider.setVisibility(View.GONE);
                    orderViewHolder.remark.setVisibility(View.GONE);
                } else {
                    orderViewHolder.purchaseDesc.setText(item.makeTime);
                    orderViewHolder.remark.setText(item.statusRemark);
                    orderViewHolder.purchaseDesc.setVisibility(View.VISIBLE);
                    orderViewHolder.divider.setVisibility(View.VISIBLE);
                    orderViewHolder.remark.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_TYPE_PHONE:
                phoneViewHolder = (PhoneViewHolder)convertView.getTag();
                phoneViewHolder.title.setText(item.title);
                phoneViewHolder.phone.setText(item.content);
                phoneViewHolder.time.setText(AppUtil.formatTime(item.creatdate));
                break;
            case VIEW_TYPE_COUPON:
                couponViewHolder = (CouponViewHolder)convertView.getTag();
                couponViewHolder.hospital.setText(item.hname);
                // An empty or null cname hides the rule line instead of leaving a blank line.
                if (TextUtils.isEmpty(item.cname)) {
                    couponViewHolder.rule.setVisibility(View.GONE);
                } else {
                    couponViewHolder.rule.setVisibility(View.VISIBLE);
                    couponViewHolder.rule.setText(item.cname);
                }
                couponViewHolder.title.setText(item.title);
                couponViewHolder.time.setText(AppUtil.formatTime(item.creatdate));
                break;
        }



        return convertView;
    }

    /**
     * Holds the order row's child views so each bind skips the findViewById lookups.
     */
    private static class OrderViewHolder {
        TextView title;
        TextView time;
        TextView purchaseName;
        TextView purchaseDesc;
        TextView purchaseNumber;
        TextView remark;
        ImageView image;
        View divider;
    }

    private static class PhoneViewHolder {
        TextView title;
        TextView phone;
        TextView time;
    }

    private static class CouponViewHolder {
        ImageView image;
        TextView title;
        TextView hospital;
        TextView rule;
        TextView time;
    }
}
