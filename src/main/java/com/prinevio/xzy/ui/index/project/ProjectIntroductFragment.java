/*
 * Shows a project's web page above a paged list of related shop offers, opening GoodDetailActivity
 * for a tapped offer. The web page and a recommendation title sit in one non-selectable list
 * header. initData loads the URL from the arguments and triggers autoRefresh. pageIndex is shared
 * with ShopListCallback, which fills the adapter, hides the title when page 1 is empty and steps
 * the counter back after a failed later page. onDestroyView releases the WebView.
 */
package com.prinevio.xzy.ui.index.project;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ProjectShopAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.WebViewManager;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class ProjectIntroductFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    private LinearLayout container;
    private WebView webView;
    /**
     * Package-visible so ShopListCallback can hide it when the first page has no offers.
     */
    TextView recommendTitle;
    private WebViewManager webViewHelper;
    private String projectId;
    private String url;
    PtrListView listView;
    ProjectShopAdapter adapter;
    /**
     * Page number of the last shop request; refresh sets it to 1 and load-more raises it before
     * the call.
     */
    int pageIndex = 1;

    public static ProjectIntroductFragment newInstance(String projectId, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("id", projectId);
        bundle.putString("url", url);
        ProjectIntroductFragment fragment = new ProjectIntroductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = "项目介绍";
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_project_introduct);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);

        // Called after listView is assigned, since the finished header is added to that list.
        initHeaderView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle extras = getArguments();
        projectId = extras.getString("id");
        url = extras.getString("url");

        // Relies on webViewHelper created during initViews.
        webViewHelper.loadUrl(url);

        adapter = new ProjectShopAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    // Builds the list header: the project's web page followed by the recommendation title.
    private void initHeaderView() {
        container = new LinearLayout(getHostActivity());
        container.setOrientation(LinearLayout.VERTICAL);

        webView = new WebView(getHostActivity().getApplicationContext());
        webViewHelper = new WebViewManager(webView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(webView, params);

        recommendTitle = new TextView(getHostActivity());
        recommendTitle.setTextColor(getHostActivity().getResources().getColor(R.color.color_32));
        recommendTitle.setTextSize(16);
        recommendTitle.setText("相关项目优惠推荐");
        recommendTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Padding is 13.5 dp on left, top and right and 3.5 dp below, converted to pixels and
        // truncated to int; at a density of 2 that is 27 and 7 px.
        int padding = (int) DisplayUtils.dpToPx(getHostActivity(), 13.5f);
        int paddingBottom = (int) DisplayUtils.dpToPx(getHostActivity(), 3.5f);
        recommendTitle.setPadding(padding, padding, padding, paddingBottom);
        recommendTitle.setBackgroundColor(Color.WHITE);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(recommendTitle, params);
        // Passing false makes the header non-selectable, so taps on the web page or title are not
        // treated as row clicks.
        listView.addHeaderView(container, null, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopBean bean = adapter.getItem(position);
        if(bean != null) {
            ActivityNavigator.startActivity(getHostActivity(), GoodDetailActivity.class, GoodDetailActivity.buildArguments(bean.shopId, 2));
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is detached from its container before destroy, and the field is cleared
            // so a second call skips this block.
            container.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, which makes ShopListCallback replace rather than
        // append.
        pageIndex = 1;
        loadShops();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before loading; ShopListCallback undoes it if the page fails.
        pageIndex++;
        loadShops();
    }

    private void loadShops() {
        ApiRequests.getShopListByNid(getHostActivity(), projectId, pageIndex, new ShopListCallback(this));
    }
}
