/*
 * Shows a hospital web page in a WebView titled with the about_hospital string. initListeners
 * needs the presenter from initData and the WebView and URL from initViews, so both must run
 * before it. The presenter gets the WebView plus a listener that toasts when a page starts
 * loading.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.presenter.HospitalDetailPresenter;

/**
 *  医院详情
 */
public class HospitalDetailActivity extends BaseActivity {

    private static final String URL_KEY = "url";

    private String url;

    private WebView webView;
    private HospitalDetailPresenter presenter;


    /**
     * Builds the extras bundle whose "url" value readUrlArgument reads back.
     */
    public static Bundle buildArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(URL_KEY, url);
        return arguments;
    }

    public void readUrlArgument() {
        Intent intent = getIntent();
        url = intent.getExtras().getString(URL_KEY);
    }

    @Override
    public void initViews() {
        readUrlArgument();
        // The WebView is built on the application context and added to the ll_web container in
        // code rather than declared in the layout.
        webView = new WebView(getApplicationContext());
        setContentView(R.layout.activity_webview);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_web);
        setTitle(R.string.about_hospital);
        showBackButton();
        container.addView(webView);
    }

    @Override
    public void initListeners() {
        presenter.init(webView, new HospitalWebListener(this));
        presenter.loadUrl(url);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new HospitalDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers teardown before initViews ran. Nulling the field keeps a destroyed
        // WebView from being reused.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
