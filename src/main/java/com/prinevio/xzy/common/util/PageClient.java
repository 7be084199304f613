/*
 * Routes WebView navigation, error and page events to the owning WebViewManager. Navigation
 * decisions and both error kinds go to its listener when one is set. Page start and finish log the
 * view's sizes, and each finish schedules a ReloadTask one second later.
 */
package com.prinevio.xzy.common.util;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageClient extends WebViewClient {
	final WebViewManager owner;
	PageClient(WebViewManager owner) {
		this.owner = owner;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (null != owner.listener) {
			// Returning false when the listener claims the URL lets the WebView load it itself;
			// otherwise this client loads it in the same view and returns true.
			if (owner.listener.shouldOverrideUrl(url)) {
				return false;
			} else {
				view.loadUrl(url);
			}
		} else {
			view.loadUrl(url);
		}
		return true;
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtils.logInfo("bupi_china", "onReceivedSslError--->加载数据失败");
		if (null != owner.listener) {
			owner.listener.onError();
		}
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		super.onReceivedSslError(view, handler, error);
		LogUtils.logInfo("bupi_china", "onReceivedSslError--->加载数据失败");
		if (null != owner.listener) {
			owner.listener.onError();
		}
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		LogUtils.logInfo("bupi_china", "onPageStarted--->url=" + url);
		owner.logViewSizes();
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		LogUtils.logInfo("bupi_china", "onPageFinished--->url=" + url);
		owner.logViewSizes();
		Handler handler = new Handler();
		// A Handler built on the callback thread runs the task there after 1000 ms.
		handler.postDelayed(new ReloadTask(this), 1000);
	}
}
