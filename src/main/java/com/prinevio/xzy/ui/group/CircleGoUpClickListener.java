package com.prinevio.xzy.ui.group;

import android.view.View;

class CircleGoUpClickListener implements View.OnClickListener {
    final CircleActivity activity;

    CircleGoUpClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.listView.setSelection(0);
    }
}
