package com.prinevio.xzy.view.ptr;

import android.database.DataSetObserver;

/**
 * Keeps the footer's status line in step with the adapter's row count.
 */
class FooterDataObserver extends DataSetObserver {
    final PtrListView listView;

    FooterDataObserver(PtrListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.showFooter();
    }

    @Override
    public void onInvalidated() {
        listView.showFooter();
    }
}
