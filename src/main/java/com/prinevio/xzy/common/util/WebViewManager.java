/*
 * Wraps one WebView. The constructor clears its cache, turns zoom off and JavaScript on, sets high
 * render priority and UTF-8 encoding, then installs a PageClient and a ChromeClient that hold this
 * manager and read its package-visible webView and listener fields. The lifecycle, loading and
 * back methods skip the call when webView is null.
 */
package com.prinevio.xzy.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewManager {

	private static final String TAG = "bupi_china";
	WebView webView;
	/**
	 * Read by both client classes on every callback; while it is null, progress, URL decisions and
	 * errors are not reported.
	 */
	Listener listener;
	private WebChromeClient webChromeClient;
	private WebViewClient webViewClient;

	public WebViewManager(WebView webView) {
		this.webView = webView;
		webView.clearCache(true);
		initWebView();
	}
	/**
	 * 对WebView进行初始化设置
	 */
	private void initWebView() {
		configureSettings();
		bindPageClient();
		bindChromeClient();
	}
	/**
	 * WebView一些设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void configureSettings() {
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
	}
	private void bindPageClient() {
		webViewClient = new PageClient(this);
		webView.setWebViewClient(webViewClient);
	}
	private void bindChromeClient() {
		webChromeClient = new ChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
	}
	public void resume() {
		if (webView != null) {
			// View-level onPause and onResume need API 11; timers are paused and resumed
			// regardless, and pauseTimers affects every WebView in the process.
			if (isHoneycombOrLater()) {
				webView.onResume();
			}
			webView.resumeTimers();
		}
	}
	public void pause() {
		if (webView != null) {
			if (isHoneycombOrLater()) {
				webView.onPause();
			}
			webView.pauseTimers();
		}
	}
	public void destroy() {
		if (webView != null) {
			webView.destroy();
		}
	}
	public WebView getWebView(){
		return this.webView;
	}
	public void loadUrl(String url){
		if(null != webView){
			webView.loadUrl(url);
		}
	}
	public void loadHtml(String htmlStr){
		if(null != webView){
			// The charset is given in the MIME type as well as the encoding argument, so non-ASCII
			// text decodes as UTF-8.
			webView.loadData(htmlStr, "text/html; charset=UTF-8", "utf-8");
		}
	}
	public void loadHtmlWithBaseUrl(String baseUrl,String htmlStr){
		if(null != webView){
			// Unlike loadHtml, relative links in the HTML resolve against baseUrl; the history URL
			// is left null.
			webView.loadDataWithBaseURL(baseUrl, htmlStr, "text/html", "utf-8", null);
		}
	}
	final void logViewSizes() {
		LogUtils.logError("mWebView contentHeight:"+webView.getContentHeight());
		LogUtils.logError("mWebView Height:"+webView.getHeight());
		LogUtils.logError("mWebView MessureHeight:"+webView.getMeasuredHeight());
	}
	/**
	 * Returns true only when a back entry existed and was navigated to, so callers know whether
	 * the back press was consumed.
	 */
	public boolean goBack() {
		boolean goBack = false;
		if (null != webView && webView.canGoBack()) {
			webView.goBack();
			goBack = true;
		}
		return goBack;
	}
	private boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	private void setListener(Listener listener) {
		this.listener = listener;
	}
	public interface Listener {
		void onProgress(int progress);
		boolean shouldOverrideUrl(String url);
		void onError();
	}
}
