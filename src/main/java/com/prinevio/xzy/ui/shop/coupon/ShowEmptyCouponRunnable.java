/*
 * Shows the coupon empty placeholder by inflating a fresh layout and adding it to the activity's
 * content view.
 */
package com.prinevio.xzy.ui.shop.coupon;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinevio.xzy.R;

class ShowEmptyCouponRunnable implements Runnable {
    final CouponActivity activity;

    ShowEmptyCouponRunnable(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any earlier placeholder is removed first, so repeated first-page errors never stack
        // copies.
        if (activity.emptyView != null) {
            ((ViewGroup) activity.contentView).removeView(activity.emptyView);
        }
        // Inserted at the child index getLoadingStyle returns, filling the parent in both
        // directions.
        activity.emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_coupon_empty, null);
        ((ViewGroup) activity.contentView).addView(activity.emptyView, activity.getLoadingStyle(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
