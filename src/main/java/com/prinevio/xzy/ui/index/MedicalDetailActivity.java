package com.prinevio.xzy.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShopListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.MedicalDetailBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.WebViewManager;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * 医美精选详情页
 */
public class MedicalDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    /**
     * Keys of the extras that start() writes and initData() reads back; they must stay identical
     * on both sides.
     */
    private static final String KEY_TITLE = "title"; // 获取标题
    private static final String KEY_DETAIL_ID = "id"; // 获取详情的ID
    private static final String KEY_DETAIL_IMG = "img"; // 获取详情的图片

    /**
     * The article id is what onRefresh() sends to the server, and img becomes the share image. A
     * null or empty title makes the page take its title from the server.
     */
    public static void start(Context context, String title, String articleId, String img) {
        Intent intent = new Intent(context, MedicalDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DETAIL_ID, articleId);
        intent.putExtra(KEY_DETAIL_IMG, img);
        context.startActivity(intent);
    }

    /**
     * title 标题<BR>
     * detailId 文章的id
     */
    String title;
    ShopListAdapter adapter;
    /**
     * 分享的图片信息
     */
    private String imageUrl;
    /**
     * 文章详情
     */
    private String detailId;
    /**
     * 显示文章详情
     */
    PtrListView listView;
    /**
     * 分享需要的url
     */
    private String shareUrl;
    /**
     * 标题是否来自服务器
     */
    private boolean titleFromServer = false;

    private WebView webView;
    private WebViewManager webViewManager;

    /**
     * Package-level bridge to the private showDetail(), so other classes in this package can
     * deliver a loaded article.
     */
    static void access$3000(MedicalDetailActivity activity, MedicalDetailBean bean) {
        activity.showDetail(bean);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.pageName = "医美精选详情页";
        setContentView(R.layout.activity_medical_detail);
        showBackButton();
        // The share button is live before the article loads; until then shareUrl is still null.
        setRightButton(R.drawable.ic_share, new MedicalDetailShareListener(this));
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        AppUtil.initListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no article id, so the page closes. initWebHeader() is then
        // never reached and the WebView fields stay null.
        if (extras == null) {
            finish();
            return;
        }
        // Defaults to "" so a missing title is handled like an empty one. The field takes the
        // server title when the on-screen title later comes from the server, and share() uses the
        // field.
        title = extras.getString(KEY_TITLE, "");
        imageUrl = extras.getString(KEY_DETAIL_IMG);
        if (CollectionUtils.isEmpty(title)) {
            titleFromServer = true;
        } else {
            setTitleText(title);
        }
        detailId = extras.getString(KEY_DETAIL_ID);
        // The WebView header is added before setAdapter(), so it is in place when the adapter is
        // attached.
        initWebHeader();
        adapter = new ShopListAdapter(this);
        listView.setAdapter(adapter);
        // 拉去数据
        listView.autoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when initData() finished early on missing extras.
        if (webViewManager != null) {
            webViewManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webViewManager != null) {
            webViewManager.resume();
        }
    }

    /**
     * The WebView is torn down only after the activity's own onDestroy() has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webViewManager != null) {
            webViewManager.destroy();
        }
    }

    private void initWebHeader() {
        // Built on the application context, so the WebView holds no reference to this activity.
        webView = new WebView(getApplicationContext());
        webViewManager = new WebViewManager(webView);
        // Added as a non-selectable header, so taps on the article body are not treated as item
        // clicks.
        listView.addHeaderView(webView, null, false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Items without data are ignored; a found item opens its goods page by shopId.
        ShopBean item = adapter.getItem(position);
        if (item != null) {
            ActivityNavigator.startActivity(this, GoodDetailActivity.class, GoodDetailActivity.buildArguments(item.shopId,
                    2));
        }
    }

    @Override
    public void onRefresh() {
        ApiService.getMedicalArticleDetail(this, detailId, new MedicalDetailCallback(this));
    }

    /**
     * Stores the share link, applies the server title only when none was passed in, and hides the
     * WebView when there is no HTML to show.
     */
    private void showDetail(MedicalDetailBean bean) {
        shareUrl = bean.share_url;
        if (titleFromServer) {
            title = bean.title;
            setTitleText(title);
        }
        if (TextUtils.isEmpty(bean.content)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            LogUtils.logError("显示的html:" + bean.content);
            webViewManager.loadHtml(bean.content);
        }
    }

    /**
     * The description is the fixed prefix plus the page title. The image is set only
     * when one was passed in. The content URL is null until showDetail() has run.
     */
    final void share() {
        ShareBean bean = new ShareBean();
        bean.setDesc("【星光美丽大作战】\n" + title);
        bean.setTitle(title);
        if (!CollectionUtils.isEmpty(imageUrl)) {
            bean.setImgUrl(imageUrl);
        }
        bean.setContentUrl(shareUrl);
        ShareActivity.startShareWithCollect(this, 4, detailId, null, 0, bean, 1);
    }
}
