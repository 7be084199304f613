/*
 * Lists the products of one shop subject passed in the launch Intent, under a header image of that
 * subject, with pull-to-refresh and paged load-more. onRefresh loads page 1 and onLoadMore loads
 * the next page through a ShopTabPresenter. Both use the subject's shopId, or "0" when no subject
 * was passed. loadingMore marks a pending load-more, so a failure or code error can move pageIndex
 * back by one. Item clicks open GoodDetailActivity for the clicked product.
 */
package com.prinevio.xzy.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShopGoodsAdapter;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.bean.ShopSubjectBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.presenter.shop.ShopTabPresenter;
import com.prinevio.xzy.presenter.shop.ShopTabView;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

public class SubjectDetailActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, ShopTabView, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    private static final String SUBJECT_KEY = "subject";// 键
    private PtrListView subjectList;
    private ShopGoodsAdapter subjectAdapter;
    private ShopSubjectBean subject;
    private ImageView headerImage;
    private int pageIndex;
    private boolean loadingMore;
    private ShopTabPresenter subjectPresenter;

    private void readArguments() {
        // getExtras must not be null. A missing key leaves subject null, and initHeader and both
        // load calls allow for that.
        subject = (ShopSubjectBean) getIntent().getExtras().getSerializable(SUBJECT_KEY);
    }

    /**
     * Builds the extras that readArguments expects under SUBJECT_KEY; the subject is stored as a
     * Serializable.
     */
    public static Bundle buildArguments(ShopSubjectBean subject) {
        Bundle args = new Bundle();
        args.putSerializable(SUBJECT_KEY, subject);
        return args;
    }

    @Override
    public void initViews() {
        // Arguments are read first because initHeader uses subject to choose the header image.
        readArguments();
        super.initViews();
        setContentView(R.layout.activity_subject);
        setTitleText("活动专题");
        showBackButton();
        setRightButton(R.drawable.search44, new SearchClickListener(this));
        subjectList = (PtrListView) findViewById(R.id.listview);
        subjectList.setOnItemClickListener(this);
        subjectList.setOnRefreshListener(this);
        subjectList.setOnLoadMoreListener(this);
        // Load-more starts off, and setHasMore turns it on when a page reports more.
        subjectList.setLoadMoreEnable(false);
        AppUtil.initListView(this, subjectList);
        // The header is added here, before initData sets the adapter.
        initHeader();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subjectAdapter = new ShopGoodsAdapter(this);
        subjectList.setAdapter(subjectAdapter);
        // The presenter exists before autoRefresh so that onRefresh can use it.
        subjectPresenter = new ShopTabPresenter(this, this);
        subjectList.autoRefresh();
    }

    private void initHeader() {
        headerImage = (ImageView) LayoutInflater.from(this).inflate(R.layout.header_shop_subject, null);
        // A missing subject loads an empty URL.
        ImageLoader.loadImageFitXY(this, headerImage, subject == null ? "" : subject.contentImg);
        // The header is added as not selectable.
        subjectList.addHeaderView(headerImage, null, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Clicks before initData creates the adapter are ignored.
        if (subjectAdapter != null) {
            ActivityNavigator.startActivity(this,
                    GoodDetailActivity.class,
                    GoodDetailActivity.buildArguments(subjectAdapter.getItem(position).shopId, 2));
        }
    }

    @Override
    public void onLoadMore() {
        // For example, after page 1 pageIndex becomes 2 and loadingMore is set, so a failure can
        // take it back to 1.
        pageIndex++;
        loadingMore = true;
        subjectPresenter.loadMoreShopTab(subject == null ? "0" : subject.shopId, pageIndex);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1 and clears loadingMore, so a later failure does not
        // move the page back.
        pageIndex = 1;
        loadingMore = false;
        subjectPresenter.loadShopTab(subject == null ? "0" : subject.shopId, pageIndex);
    }

    @Override
    public void showShops(List<ShopBean> shops) {
        // onFailure is reused to hide loading; its rollBackPage step acts only while loadingMore
        // is still set.
        onFailure();
        subjectList.stopRefresh();
        subjectList.stopLoadMore();
        subjectAdapter.setItems(shops);
    }

    @Override
    public void showMoreShops(List<ShopBean> shops) {
        // Clears loadingMore so that a later failure does not undo this successful page.
        loadingMore = false;
        subjectList.stopRefresh();
        subjectList.stopLoadMore();
        subjectAdapter.addItems(shops);
    }

    @Override
    public void setHasMore(boolean more) {
        subjectList.setLoadMoreEnable(more);
    }

    @Override
    public void onFailure() {
        hideLoading();
        // A failure during a load-more undoes that load-more's page increment.
        rollBackPage();
    }

    private void rollBackPage() {
        // For example, loadingMore with pageIndex 3 becomes pageIndex 2, so the next onLoadMore
        // asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
            subjectList.stopLoadMore();
        }
    }

    @Override
    public void onCodeError(String type, String message) {
        // pageIndex 1 means the first page failed: type "1234" shows the network error view with
        // retry, and other types show a fixed no-activities message. For a failed later page, say
        // 2, the list stays, only "1234" shows a toast, and rollBackPage then returns pageIndex to
        // 1.
        if (pageIndex == 1) {
            if ("1234".equals(type)) {
                showNetworkError(new RetryClickListener(this));
            } else {
                showFailMessage("还没有相关活动~", R.drawable.ic_toy);
            }
        } else {
            if ("1234".equals(type)) {
                ToastUtils.showToast(this, getResources().getString(R.string.loading_no_network));
            }
        }
        rollBackPage();
    }
}
