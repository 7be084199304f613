/*
 * Forwards page-load progress from the WebView to the owning manager's listener, dropping it when
 * no listener is set.
 */
package com.prinevio.xzy.common.util;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChromeClient extends WebChromeClient {
	final WebViewManager owner;
	ChromeClient(WebViewManager owner) {
		this.owner = owner;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if(null != owner.listener){
			owner.listener.onProgress(newProgress);
		}
	}
}
