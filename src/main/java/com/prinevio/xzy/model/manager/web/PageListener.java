/*
 * Callback that WebViewController's page client forwards page-start and page-finish events to.
 */
package com.prinevio.xzy.model.manager.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface PageListener{
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
