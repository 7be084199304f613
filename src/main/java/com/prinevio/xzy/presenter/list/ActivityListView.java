/*
 * Contract for the activity list screen: replace or append items, set the more-pages flag, show an
 * empty state, plus inherited error reporting.
 */
package com.prinevio.xzy.presenter.list;

import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface ActivityListView extends PresenterCallback {

    void showEmpty();

    void refreshItems(List<ActivityBean> items);

    void setHasMore(boolean hasMore);

    void appendItems(List<ActivityBean> items);


}
