package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.ui.other.search.SearchActivity;

class GroupSearchClickListener implements View.OnClickListener {
    final GroupFragment fragment;

    GroupSearchClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.start(fragment.getHostActivity(), false);
    }
}
