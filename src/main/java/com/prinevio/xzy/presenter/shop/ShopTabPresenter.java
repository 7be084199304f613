/*
 * Loads pages of shops for one subject through getSubjectDetail. loadShopTab sends the result to
 * showShops through LoadShopTabCallback, and loadMoreShopTab sends it to showMoreShops through
 * LoadMoreShopTabCallback.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class ShopTabPresenter {

    private Context context;
    ShopTabView view;

    public ShopTabPresenter(Context context, ShopTabView view) {
        this.view = view;
        this.context = context;
    }

    public void loadShopTab(String subject, int page){
        ApiService.getSubjectDetail(context, subject,page, new LoadShopTabCallback(this));
    }

    public void loadMoreShopTab(String subject, int page){
        ApiService.getSubjectDetail(context,subject,page,new LoadMoreShopTabCallback(this));
    }

}
