/*
 * Contract for the comment-like list screen: replace or append items, set the more-pages flag,
 * plus inherited error reporting.
 */
package com.prinevio.xzy.presenter.list;

import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface CommentLikeListView extends PresenterCallback {

    void refreshItems(List<CommentLikeBean> items);

    void setHasMore(boolean hasMore);

    void appendItems(List<CommentLikeBean> items);

}
