/*
 * Running it sends ApiService.getSpecialistAlias for the fragment's host activity, with a new
 * IndexImLoadCallback handling the reply.
 */
package com.prinevio.xzy.ui.index;

import com.prinevio.xzy.api.ApiService;

class IndexImRunnable implements Runnable {
    final IndexFragment fragment;

    IndexImRunnable(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiService.getSpecialistAlias(fragment.getHostActivity(), new IndexImLoadCallback(this));
    }
}
