/*
 * Hosts a WebView for a given title and url. WebPresenter loads the page and sends page events to
 * WebViewListenerImpl, which calls back into this activity. onAction opens a chat carrying an
 * order message once chatUser is known, and fetches that user first if needed. Cookie sync follows
 * resume and pause. The package-private fields webView, chatUser, targetUser and reloaded are
 * shared with the helper classes in this package.
 */
package com.prinevio.xzy.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.presenter.WebPresenter;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.hyphenate.easeui.domain.OrderMessageEntity;

public class WebActivity extends BaseActivity {

    /**
     * Uses the same "title" and "url" keys as buildArguments and initData.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static Bundle buildArguments(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    WebView webView;
    private LinearLayout contentLayout;
    private WebPresenter presenter;

    @Override
    public void initViews() {
        super.initViews();
        // The WebView is created in code and added to the ll_web container, so onDestroy can
        // detach and destroy it.
        webView = new WebView(this);
        setContentView(R.layout.activity_webview);
        contentLayout = (LinearLayout) findViewById(R.id.ll_web);
        contentLayout.addView(webView);
    }

    private String url;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            finish();
        }
        String title = arguments.getString("title");
        url = arguments.getString("url");
        setTitleText(title);
        showBackButton();
        // The back button sets a result from the reloaded flag before finishing.
        setLeftButton(R.drawable.back, new BackClickListener(this));
        // initListeners needs both presenter and url, which are set here.
        presenter=new WebPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The presenter is given the WebView and listener before it loads the url.
        presenter.init(webView,new WebViewListenerImpl(this));
        presenter.loadUrl(url);
    }

    /**
     * In onAction all four actions currently open the same chat screen with the same arguments.
     */
    public static final int ACTION_CONTACT=0;
    public static final int ACTION_CONSULT=1;
    public static final int ACTION_BOOK=2;
    public static final int ACTION_CANCEL_BOOK=3;

    /**
     * Stays null until the first lookup succeeds. After that it is reused for every later action,
     * whatever chatId is passed.
     */
    IMUser chatUser;

    /**
     * The six strings are reordered for the entity, with uid moved to the front. For example,
     * contactCustom(orderSign, adviceId, name, contactDate, remark, uId) gives chatId=orderSign,
     * phoneId=adviceId, and so on, and the entity receives (uId, orderSign, adviceId, name,
     * contactDate, remark).
     */
    final void onAction(int action,String chatId,String phoneId,String adviceId,String orderId,String bookinDate,String uid){
        if(chatUser==null){
            fetchUserAndAct(action,chatId, phoneId, adviceId, orderId, bookinDate, uid);
        }else{
            switch (action){
                case ACTION_CONTACT:
                    ActivityNavigator.startActivity(this, HXChatActivity.class, HXChatActivity.buildArgumentsWithSource(chatUser,1, 1, new OrderMessageEntity(uid, chatId, phoneId, adviceId, orderId, bookinDate)));
                    break;
                case ACTION_CONSULT:
                    ActivityNavigator.startActivity(this, HXChatActivity.class, HXChatActivity.buildArgumentsWithSource(chatUser,1, 1, new OrderMessageEntity(uid, chatId, phoneId, adviceId, orderId, bookinDate)));
                    break;
                case ACTION_BOOK:
                    ActivityNavigator.startActivity(this, HXChatActivity.class, HXChatActivity.buildArgumentsWithSource(chatUser,1, 1, new OrderMessageEntity(uid, chatId, phoneId, adviceId, orderId, bookinDate)));
                    break;
                case ACTION_CANCEL_BOOK:
                    ActivityNavigator.startActivity(this, HXChatActivity.class, HXChatActivity.buildArgumentsWithSource(chatUser,1, 1, new OrderMessageEntity(uid, chatId, phoneId, adviceId, orderId, bookinDate)));
                    break;
            }
        }
    }

    // Loads the chat user first, then repeats the action
    private void fetchUserAndAct(final int action,final String chatId,final String phoneId,final String adviceId,final String orderId,final String bookinDate,final String uid){
        // The lookup is keyed by chatId. On success the callback sets chatUser and calls onAction
        // again with the same arguments.
        ApiService.getSupportAlias(this, chatId, new SendMessageCallback(this, action, chatId, phoneId, adviceId, orderId, bookinDate, uid));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cookie sync runs only while the activity is in the foreground. onPause stops it.
        presenter.startCookieSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopCookieSync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step only runs while webView is non-null. The child views are removed and the
        // WebView destroyed before the container is cleared and the references are dropped.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            if (contentLayout != null) {
                contentLayout.removeAllViews();
                contentLayout = null;
            }
            presenter=null;
        }
    }

    /**
     * ContactUserCallback sets this field. Nothing in this class reads it.
     */
    IMUser targetUser;

    /**
     * ReloadRunnable sets this field and BackClickListener reads it.
     */
    boolean reloaded=false;
}
