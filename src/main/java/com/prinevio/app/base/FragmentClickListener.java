/*
 * Click listener that ignores which view was clicked and calls handleClick on the BaseFragment it
 * was built with.
 */
package com.prinevio.app.base;

import android.view.View;

class FragmentClickListener
        implements View.OnClickListener {
    final BaseFragment fragment;

    FragmentClickListener(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.handleClick();
    }
}
