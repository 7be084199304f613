/*
 * Click handler for one ImageGridAdapter cell. It first calls setHeaderVisible(true) or
 * setLoading(true) on the host, depending on its type, then opens LookBigPicActivity with the
 * adapter's full image list and the clicked position.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.ui.other.LookBigPicActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;

    final int position;

    ImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Hosts of any other activity type go straight to the viewer.
        if (adapter. getActivity() instanceof BaseActivity) {
            ((BaseActivity)(adapter.getActivity())).setHeaderVisible(true);
        } else if (adapter.getActivity() instanceof BaseFragmentActivity){
            ((BaseFragmentActivity)(adapter.getActivity())).setLoading(true);
        }
        // The raw cast needs getItems() to be an ArrayList at run time, otherwise it throws
        // ClassCastException.
        LookBigPicActivity.start(adapter.getActivity(),(ArrayList) adapter.getItems(), position);
    }
}
