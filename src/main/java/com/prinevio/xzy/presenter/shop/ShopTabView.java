/*
 * Screen contract for a subject's shop pages. It has the same three methods as ShopListView but is
 * a separate type, used by ShopTabPresenter.
 */
package com.prinevio.xzy.presenter.shop;

import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface ShopTabView extends PresenterCallback {

    void showShops(List<ShopBean> data);    void setHasMore(boolean hasMore);
    void showMoreShops(List<ShopBean> data);

}
