/*
 * Forwards any tap on a preview image to the owning adapter's callback, ignoring the tap position
 * and doing nothing while no callback is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.view.photoview.PhotoViewAttacher;

class BigPicTapListener implements PhotoViewAttacher.OnViewTapListener {

    final BigPicPageAdapter owner;

    BigPicTapListener(BigPicPageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (owner.callback != null) {
            owner.callback.onComplete();
        }
    }

}
