/*
 * Screen contract for showing one goods detail. Errors arrive through the methods inherited from
 * PresenterCallback.
 */
package com.prinevio.xzy.presenter.shop;

import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.presenter.PresenterCallback;

public interface GoodsDetailView extends PresenterCallback{

    void showGoodsDetail(GoodsDetailBean goodsbean);

}
