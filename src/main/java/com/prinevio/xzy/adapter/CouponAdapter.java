/*
 * Renders DiscountCoupon cards with price, name, validity period, usage scope and status, and
 * marks the card whose coupon_id equals selectedCouponId. A tap goes through CouponClickListener,
 * which records the new selection, notifies the CouponSelectListener and redraws, so the mark
 * moves to the tapped card. The host can preset the selection with setSelectedCouponId before the
 * list is shown.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiscountCoupon;
import com.prinevio.xzy.common.util.DisplayUtils;

public class CouponAdapter extends BaseListAdapter<DiscountCoupon> {

    /**
     * Starts as "-1", which marks no coupon unless a coupon_id equals it. It is package-private so
     * CouponClickListener can update it. It must stay non-null because getView calls equals on it.
     */
    String selectedCouponId = "-1";
    CouponSelectListener listener;
    /**
     * Field initializers run after super(activity) returns, so getActivity() is called once the
     * base constructor has finished. The first card gets an 11dp top margin and every later card
     * gets 20dp.
     */
    private int topMarginFirst = (int) DisplayUtils.dpToPx(getActivity(), 11);
    private int topMargin = (int) DisplayUtils.dpToPx(getActivity(), 20);

    public CouponAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CouponViewHolder holder;

        if (view == null) {
            view = getInflater().inflate(R.layout.item_coupon, null);
            holder = new CouponViewHolder();
            holder.root = view;
            holder.container = view.findViewById(R.id.fl1);
            holder.selectIcon = (ImageView) view.findViewById(R.id.coupon_select);
            holder.statusIcon = (ImageView) view.findViewById(R.id.coupon_status);
            holder.topImage = (ImageView) view.findViewById(R.id.image_top);
            holder.price = (TextView) view.findViewById(R.id.coupon_price);
            holder.name = (TextView) view.findViewById(R.id.coupon_name);
            holder.useRange = (TextView) view.findViewById(R.id.coupon_use_range);
            holder.validTime = (TextView) view.findViewById(R.id.coupon_valid_time);
            holder.limit1 = (TextView) view.findViewById(R.id.text_limit1);
            holder.limit2 = (TextView) view.findViewById(R.id.text_limit2);
            holder.downLayout =  view.findViewById(R.id.ll_down_coupon);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }

        DiscountCoupon bean = getItem(position);
        if (bean != null) {
            // The cast requires the fl1 container to sit in a LinearLayout. The margin is set on
            // every bind because a recycled row can move between the first position and later
            // ones.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            if (position == 0) {
                layoutParams.topMargin = topMarginFirst;
            } else {
                layoutParams.topMargin = topMargin;
            }
            holder.container.setLayoutParams(layoutParams);
            // When at most one of cName and hName is set, that value, or an empty string, goes
            // into the single useRange line. When both are set, the two-line downLayout shows
            // hName then cName instead. For example, cName "A" with an empty hName gives useRange
            // "A".
            if (TextUtils.isEmpty(bean.cName) || TextUtils.isEmpty(bean.hName)) {
                holder.useRange.setText("");
                if (!TextUtils.isEmpty(bean.cName)) {
                    holder.useRange.setText(bean.cName);
                }
                if (!TextUtils.isEmpty(bean.hName)) {
                    holder.useRange.setText(bean.hName);
                }
                holder.useRange.setVisibility(View.VISIBLE);
                holder.downLayout.setVisibility(View.GONE);
            } else {
                holder.downLayout.setVisibility(View.VISIBLE);
                holder.limit1.setText(bean.hName);
                holder.limit2.setText(bean.cName);
                holder.useRange.setVisibility(View.GONE);
            }

            // A status of exactly "0" uses the decoration_useless background and shows the status
            // icon. Any other status, including null, uses decoration_coupons and hides the icon
            // with INVISIBLE, which keeps its space.
            if (TextUtils.equals("0", bean.status)) {
                holder.topImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.decoration_useless));
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.topImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.decoration_coupons));
                holder.statusIcon.setVisibility(View.INVISIBLE);
            }
            holder.price.setText(bean.price);
            holder.name.setText(bean.name);
            holder.validTime.setText(bean.startTime + "~" + bean.endTime);

            // The mark is matched by coupon_id, so it follows the coupon rather than the row
            // position. Both branches set visibility because recycled rows may carry an old mark.
            if (selectedCouponId.equals(bean.coupon_id)) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }
            // A new listener on each bind ties the tap to the coupon currently shown in this
            // recycled row.
            holder.root.setOnClickListener(new CouponClickListener(this,bean));
        }
        return view;
    }

    /**
     * This setter does not redraw; the mark changes on the next getView of each row.
     */
    public void setSelectedCouponId(String selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to receive the tapped coupon. The tap calls it after the selection
     * is stored and before the list redraws.
     */
    public interface CouponSelectListener {
        void onCouponSelected(DiscountCoupon bean);
    }

    private class CouponViewHolder {

        View container;
        ImageView statusIcon;
        ImageView selectIcon;
        ImageView topImage;
        TextView price;
        TextView name;
        TextView useRange;
        TextView validTime;
        TextView limit1;
        TextView limit2;
        View downLayout;
        View root;

    }
}
