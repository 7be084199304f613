/*
 * Contract for the message-helper list screen: replace or append items and set the more-pages
 * flag, with inherited error reporting.
 */
package com.prinevio.xzy.presenter.list;

import com.prinevio.xzy.bean.MsgHelperBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface MsgHelperListView extends PresenterCallback {

    void refreshItems(List<MsgHelperBean> items);

    void setHasMore(boolean hasMore);

    void appendItems(List<MsgHelperBean> items);

}
