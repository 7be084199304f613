/*
 * A click opens SearchActivity from the DiscountLimit screen through SearchActivity.start, with
 * true as its second argument.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

import com.prinevio.xzy.ui.other.search.SearchActivity;

class DiscountLimitSearchListener implements android.view.View.OnClickListener {
    final DiscountLimitActivity activity;

    DiscountLimitSearchListener(DiscountLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.start(activity, true);
    }
}
