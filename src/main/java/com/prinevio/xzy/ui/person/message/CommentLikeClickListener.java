package com.prinevio.xzy.ui.person.message;

import android.view.View;

import android.content.Intent;

class CommentLikeClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    CommentLikeClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CommentLikeActivity.class));
    }
}
