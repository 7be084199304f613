/*
 * Contract for the notification list screen: replace or append items, set the more-pages flag,
 * plus inherited error reporting.
 */
package com.prinevio.xzy.presenter.list;

import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface NotifyListView extends PresenterCallback {

    void refreshItems(List<NotifyBean> items);

    void setHasMore(boolean hasMore);

    void appendItems(List<NotifyBean> items);

}
