/*
 * Contract for the purchase list screen: replace or append items and set the more-pages flag, with
 * inherited error reporting.
 */
package com.prinevio.xzy.presenter.list;

import com.prinevio.xzy.bean.PurchaseBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface PurchaseListView extends PresenterCallback {

    void refreshItems(List<PurchaseBean> items);

    void setHasMore(boolean hasMore);

    void appendItems(List<PurchaseBean> items);

}
