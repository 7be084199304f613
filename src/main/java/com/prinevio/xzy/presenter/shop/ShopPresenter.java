/*
 * Requests pages of the shop list filtered by city, site, type and keywords. Both methods call
 * getShopList with the same arguments. The chosen callback decides whether results go to
 * showShops, where an empty list counts as an error, or to showMoreShops, where an empty list is
 * accepted.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class ShopPresenter {

    private Context context;
    /**
     * The field is package-private so LoadShopsCallback and LoadMoreShopsCallback can reach the
     * view.
     */
    ShopListView view;

    public ShopPresenter(Context context, ShopListView view) {
        this.view = view;
        this.context = context;
    }

    public void loadShops(String city, String siteId, String type, String keywords, int page){

        ApiService.getShopList(context,city,siteId,type,keywords,page,new LoadShopsCallback(this));

    }

    public void loadMoreShops(String city, String siteId, String type, String keywords, int page){

        ApiService.getShopList(context, city,siteId,type,keywords,page, new LoadMoreShopsCallback(this));

    }


}
