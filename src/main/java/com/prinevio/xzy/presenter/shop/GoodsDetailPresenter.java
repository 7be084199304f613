/*
 * Requests one goods detail through ApiService.getShopDetail, and GoodsDetailCallback delivers it.
 * The callback reads both package-private fields.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class GoodsDetailPresenter {

    Context context;

    GoodsDetailView view;

    public GoodsDetailPresenter(Context context, GoodsDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void loadGoodsDetail(String goodId){
        ApiService.getShopDetail(context,goodId, new GoodsDetailCallback(this));
    }

}
