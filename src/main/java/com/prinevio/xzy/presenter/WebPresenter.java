package com.prinevio.xzy.presenter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.prinevio.xzy.model.manager.web.JsBridge;
import com.prinevio.xzy.model.manager.web.PageListener;
import com.prinevio.xzy.model.manager.web.WebViewController;

/**
 * The web page screen's WebView: the page's bridge calls reach the WebViewListener on the main thread.
 */
public class WebPresenter extends WebViewController {

    public interface WebViewListener extends PageListener {
        void contactCustom(String orderSign, String adviceId, String name, String contactDate, String remark, String uId);

        void goPay(String reserDate, String adviceId, String reserTime, String orderSign);

        void applyRefund(String subject, String adviceId, String name, String contactDate, String remark, String orderSign, String uId);

        void cancelBook(String orderSign, String adviceId, String name, String contactDate, String remark, String uId);

        void goBook(String orderSign, String adviceId, String name, String contactDate, String remark, String uId);

        void howConsume(String id, String type);

        void dialPhone(String tel);

        void cancelOrder();
    }

    public static class JSBridge extends JsBridge {

        final WebViewListener listener;

        private final Handler handler = new Handler(Looper.getMainLooper());

        public JSBridge(PageListener listener) {
            super();
            this.listener = (WebViewListener) listener;
        }

        // The page calls these on the WebView's JavaBridge thread.
        private void post(String method, String... args) {
            handler.post(new WebJsCall(listener, method, args));
        }

        @JavascriptInterface
        public void contactCustom(String orderSign, String adviceId, String name, String contactDate, String remark, String uId) {
            post("contactCustom", orderSign, adviceId, name, contactDate, remark, uId);
        }

        @JavascriptInterface
        public void goPay(String reserDate, String adviceId, String reserTime, String orderSign) {
            post("goPay", reserDate, adviceId, reserTime, orderSign);
        }

        @JavascriptInterface
        public void applyRefund(String subject, String adviceId, String name, String contactDate, String remark, String orderSign, String uId) {
            post("applyRefund", subject, adviceId, name, contactDate, remark, orderSign, uId);
        }

        @JavascriptInterface
        public void cancelBook(String orderSign, String adviceId, String name, String contactDate, String remark, String uId) {
            post("cancelBook", orderSign, adviceId, name, contactDate, remark, uId);
        }

        @JavascriptInterface
        public void goBook(String orderSign, String adviceId, String name, String contactDate, String remark, String uId) {
            post("goBook", orderSign, adviceId, name, contactDate, remark, uId);
        }

        @JavascriptInterface
        public void howConsume(String id, String type) {
            post("howConsume", id, type);
        }

        @JavascriptInterface
        public void dialPhone(String tel) {
            post("dialPhone", tel);
        }

        @JavascriptInterface
        public void cancelOrder() {
            post("cancelOrder");
        }
    }

    @Override
    public JsBridge createBridge(PageListener listener) {
        return new JSBridge(listener);
    }
}
