/*
 * Posted onto the WebView by cancelOrder. It sets reloaded, so the back button returns -1, and
 * then reloads the current page.
 */
package com.prinevio.xzy.ui.other;

class ReloadRunnable implements Runnable {
    final WebViewListenerImpl listener;
    ReloadRunnable(WebViewListenerImpl listener){
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.reloaded=true;
        listener.activity.webView.reload();
    }
}
