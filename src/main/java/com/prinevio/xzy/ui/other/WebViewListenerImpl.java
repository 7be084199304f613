/*
 * Turns page events from WebPresenter into app actions. Contact, book and cancel-book go through
 * WebActivity.onAction. Payment opens order confirmation, and a refund looks up the user through
 * ContactUserCallback. Consumption opens the goods detail screen, dialling asks for confirmation
 * first, and cancelOrder reloads the page.
 */
package com.prinevio.xzy.ui.other;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.presenter.WebPresenter;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class WebViewListenerImpl implements WebPresenter.WebViewListener {
    final WebActivity activity;
    WebViewListenerImpl(WebActivity activity){
      this.activity=activity;
    }

   @Override
    public void contactCustom(String orderSign,String adviceId, String name, String contactDate, String remark, String uId) {
    // The arguments map by position to onAction, so orderSign becomes chatId and is the key for
    // the user lookup.
    activity.onAction(WebActivity.ACTION_CONTACT,orderSign,adviceId, name, contactDate, remark, uId);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void goPay(String reserDate, String adviceId, String reserTime, String orderSign) {
        // The bean takes adviceId, reserDate, orderSign and reserTime in an order that differs
        // from the parameters, plus a fixed "1".
        ConfirmOrderBean bean=new ConfirmOrderBean(adviceId,reserDate,orderSign,reserTime,"1");
        ActivityNavigator.startActivity(activity,ConfirmOrderActivity.class,ConfirmOrderActivity.buildArguments(bean, "other"));
    }

    @Override
    public void applyRefund(String subject, String adviceId, String name, String contactDate, String remark, String orderSign, String uId) {
        // The lookup is keyed by adviceId rather than the first argument. It always makes a
        // network call and never uses the cached chatUser.
        ApiService.getSupportAlias(activity, adviceId, new ContactUserCallback(this, uId, adviceId, name, contactDate, remark, orderSign));
    }

    @Override
    public void cancelBook(String orderSign, String adviceId, String name, String contactDate, String remark, String uId) {
        activity.onAction(WebActivity.ACTION_CANCEL_BOOK,orderSign,adviceId, name, contactDate, remark, uId);
    }

    @Override
    public void goBook(String orderSign, String adviceId, String name, String contactDate, String remark, String uId) {
        activity.onAction(WebActivity.ACTION_BOOK,orderSign,adviceId, name, contactDate, remark, uId);
    }

    @Override
    public void howConsume(String id, String type) {
        // A type of "1" opens detail mode 2. Any other value, null included, opens mode 1.
        if("1".equals(type)){
            ActivityNavigator.startActivity(activity, GoodDetailActivity.class, GoodDetailActivity.buildArguments(id, 2));
        }else{
            ActivityNavigator.startActivity(activity, GoodDetailActivity.class, GoodDetailActivity.buildArguments(id, 1));
        }
    }

    @Override
    public void dialPhone(String tel) {
        DialPhoneListener confirmCallback=new DialPhoneListener(this,tel);
        // The dialog has an empty title and asks whether to place the call. DialPhoneListener
        // places it on confirm.
        DeleteConfirmDialog deleteConfirmDialog=new DeleteConfirmDialog(activity,"","是否要拨打电话?",null,confirmCallback);
        deleteConfirmDialog.show();

    }

    @Override
    public void cancelOrder() {
        // Posting puts the reload on the WebView's UI-thread queue instead of running it inside
        // this callback.
        activity.webView.post(new ReloadRunnable(this));
    }

}
