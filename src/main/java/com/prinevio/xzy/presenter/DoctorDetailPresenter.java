/*
 * Supplies a WebView controller whose JavaScript bridge is the nested JSBridge: createBridge
 * overrides the base class hook and wraps the given page listener, which the bridge keeps as a
 * WebViewListener so that page script events can reach the hosting screen with an event type, page
 * and parameters.
 */
package com.prinevio.xzy.presenter;

import android.webkit.JavascriptInterface;

import com.prinevio.xzy.model.manager.web.JsBridge;
import com.prinevio.xzy.model.manager.web.PageListener;
import com.prinevio.xzy.model.manager.web.WebViewController;

public class DoctorDetailPresenter extends WebViewController {

    public interface WebViewListener extends PageListener {
        void javascriptEventAction(int eventType,String page ,String parameters);
    }

    public static class JSBridge extends JsBridge {

        WebViewListener listener;

        /**
         * The listener must implement WebViewListener; any other PageListener makes this cast
         * throw ClassCastException, while null passes through unchanged.
         */
        public JSBridge(PageListener listener) {
            super();
            this.listener = (WebViewListener)listener;
        }

        /**
         * Only methods carrying this annotation can be called from page JavaScript on API 17 and
         * later.
         */
        @JavascriptInterface
        public void javascriptEventAction(String parameters){

        }

    }

    @Override
    public JsBridge createBridge(PageListener listener) {
        return new JSBridge(listener);
    }
}
