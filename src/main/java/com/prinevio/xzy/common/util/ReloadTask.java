/*
 * Runs one second after a page finishes: invalidates and re-lays-out the owner's WebView, then
 * logs its sizes again.
 */
package com.prinevio.xzy.common.util;

class ReloadTask implements Runnable {
	final PageClient client;
	ReloadTask(PageClient client) {
		this.client = client;
	}
	@Override
	public void run() {
		client.owner.webView.postInvalidate();
		client.owner.webView.requestLayout();
		client.owner.logViewSizes();
	}
}
