/*
 * Abstract helper that sets up a WebView. init stores the view and listener, then setupWebView
 * enables JavaScript, turns off caching, installs the page and chrome clients, and registers the
 * subclass's createBridge result under the JavaScript name "bridge". loadUrl copies a cookie
 * stored by NetworkHandler for ApiUrls.host into the WebView CookieManager before loading the
 * page. Page start and finish events are forwarded to the PageListener when one is set. webView is
 * null until init, so init must come before loadUrl.
 */
package com.prinevio.xzy.model.manager.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinevio.xzy.api.ApiUrls;
import com.prinevio.xzy.handler.NetworkHandler;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.List;

/**
 * 操作webview过程中会存在太多原生方法，所以抽象Controller 以方便对webview的操作
 * <p>
 * 比如：
 * WebViewController defaultWebViewController = new WebViewController(){
 *
 * @Override public JsBridge createBridge(PageListener listener) {
 * //具体的bridge 逻辑
 * return new JsBridge() ;
 * }
 * };
 */
public abstract class WebViewController {

    /**
     * Assigned by init; loadUrl and setupWebView dereference it.
     */
    private WebView webView;

    private PageListener pageListener;

    /**
     * Name under which page scripts reach the object returned by createBridge, as window.bridge.
     */
    private static final String bridgeName = "bridge"; //自定义协议base name

    private ChromeClient chromeClient;

    /**
     * The listener is stored before setupWebView because createBridge receives it during setup.
     */
    public void init(WebView webView, PageListener listener) {
        this.pageListener = listener;
        this.webView = webView;

        setupWebView();
    }

    /**
     * 根据传入的listener 建立js与 android交互的bridge
     *
     * @param listener listener
     * @return JsBridge
     */
    abstract public JsBridge createBridge(PageListener listener);

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        //添加js交互接口类，并起别名 bridge

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached content.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);

        chromeClient = new ChromeClient();
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(chromeClient);
        // The bridge is created here, once per init call.
        JsBridge bridge = createBridge(pageListener);
        webView.addJavascriptInterface(bridge, bridgeName);
    }

    //同步cookie
    public void syncCookies(Context context, String url) {
        // CookieSyncManager.getInstance throws unless createInstance has been called, so this runs
        // first.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        List<Cookie> cookies = NetworkHandler.getInstance(context).loadCookies(
                new HttpUrl.Builder()
                        .scheme("http")
                        .host(ApiUrls.host)
                        .build());

        if (cookies != null && cookies.size() > 0) {
            List<Cookie> cks = NetworkHandler.getInstance(context).loadCookies(
                    new HttpUrl.Builder()
                            .scheme("http")
                            .host(ApiUrls.host)
                            .build());
            // Only the first cookie is copied, with ApiUrls.cookieDomain appended to its string
            // form, and it is set for the page's url.
            cookieManager.setCookie(url, cks.get(0).toString() + ApiUrls.cookieDomain);
        }

        // Pushes the newly set cookie to persistent storage before the page loads.
        CookieSyncManager.getInstance().sync();
    }

    //开始接受同步cookies
    public void startCookieSync() {
        // Depends on createInstance having already run in syncCookies; otherwise getInstance
        // throws.
        CookieSyncManager.getInstance().startSync();
    }

    //关闭同步
    public void stopCookieSync() {
        // Has the same createInstance precondition as startCookieSync.
        CookieSyncManager.getInstance().stopSync();
    }

    //同步完cookie后加载
    public void loadUrl(String url) {
        //同步cookie
        syncCookies(webView.getContext(), url);
        // Cookies are synced before the load so the first request already carries them.
        webView.loadUrl(url);
    }


    /**
     * Passes progress updates straight to the default WebChromeClient.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default result lets the WebView load each URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A null listener is allowed; the events are then dropped.
            if (pageListener != null) {
                pageListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pageListener != null) {
                pageListener.onPageStarted(view, url, favicon);
            }
        }
    }


}
