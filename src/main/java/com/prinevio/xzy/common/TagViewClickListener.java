/*
 * Click handler that captures a context, a label id and a name once, and on every click opens
 * CircleActivity with exactly those three values.
 */
package com.prinevio.xzy.common;

import android.content.Context;
import android.view.View;

import com.prinevio.xzy.ui.group.CircleActivity;

class TagViewClickListener implements View.OnClickListener {
    final Context context;
    final String labelId;
    final String name;

    TagViewClickListener(Context context, String labelId, String name) {
        this.context = context;
        this.labelId = labelId;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        CircleActivity.start(context, labelId, name);
    }
}
