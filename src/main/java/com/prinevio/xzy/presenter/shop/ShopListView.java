/*
 * Screen contract for the paged shop list: the first page, later pages and the has-more flag.
 * Errors come through the inherited PresenterCallback methods.
 */
package com.prinevio.xzy.presenter.shop;

import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface ShopListView extends PresenterCallback{
     void showShops(List<ShopBean> shopList);
     void showMoreShops(List<ShopBean> shopList);
     void setHasMore(boolean hasMore);
}
