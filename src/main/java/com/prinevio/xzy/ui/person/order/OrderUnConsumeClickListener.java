/*
 * On any click, reruns OrderUnConsumeFragment's initData with a null Bundle, so no saved state is
 * passed into the reload.
 */
package com.prinevio.xzy.ui.person.order;

import android.os.Bundle;
import android.view.View;

class OrderUnConsumeClickListener implements View.OnClickListener {
    final OrderUnConsumeFragment fragment;

    OrderUnConsumeClickListener(OrderUnConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView) {
      fragment.initData((Bundle) null);
    }
}
