/*
 * Shows the shop screen: a pull-to-refresh subject list above a filtered, paged product list, both
 * inside a ShopScrollViewContainer. initViews builds both lists and the three filter menus.
 * initData creates the SubjectPresenter and starts the first refresh, and onRefresh loads
 * subjects. Each successful subject load fills the subject adapter and rebuilds the product
 * adapter and presenters, which load provinces and projects into the left and middle menus.
 * Products are fetched by reloadProducts and onLoadMore with the shared regionId, projectId,
 * sortType and pageIndex; results come back through showShops and showMoreShops.
 */
package com.prinevio.xzy.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShopGoodsAdapter;
import com.prinevio.xzy.adapter.ShopSubjectAdapter;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.bean.ShopSubjectBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.presenter.catalog.ProjectPresenter;
import com.prinevio.xzy.presenter.catalog.ProjectView;
import com.prinevio.xzy.presenter.catalog.ProvincePresenter;
import com.prinevio.xzy.presenter.catalog.ProvinceView;
import com.prinevio.xzy.presenter.shop.ShopListView;
import com.prinevio.xzy.presenter.shop.ShopPresenter;
import com.prinevio.xzy.presenter.shop.SubjectPresenter;
import com.prinevio.xzy.presenter.shop.SubjectView;
import com.prinevio.xzy.view.ShopScrollViewContainer;
import com.prinevio.xzy.view.drag.DragTopLayout;
import com.prinevio.xzy.view.drag.ScrollHelper;
import com.prinevio.xzy.view.multimenu.ExpandTabView;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;
import com.prinevio.xzy.view.multimenu.MultiViewLeftM;
import com.prinevio.xzy.view.multimenu.MultiViewRight;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        ProvinceView, ProjectView, ShopListView, SubjectView,
        ScrollHelper.ViewProvider, PtrListView.OnLoadMoreListener,
        PtrListView.OnRefreshListener {

    private static final int MIN_SWIPE_DP = 80;
    private ShopScrollViewContainer scrollContainer;
    private PtrListView subjectList;
    private PtrListView productList;
    ShopSubjectAdapter shopAdapter;
    private ShopGoodsAdapter productAdapter;
    // 头部
    ExpandTabView expandTabView;
    private MultiViewLeft leftMenu;
    private MultiViewLeftM middleMenu;
    private MultiViewRight rightMenu;
    /**
     * Footer text and image of the subject list, inflated in initSubjectList.
     */
    TextView footerText;
    ImageView footerImage;
    FailureView failLayout;
    // 商品
    String regionId = "";
    String projectId = "";
    String sortType = "";
    /**
     * This is a 1-based product page. reloadProducts resets it to 1 and onLoadMore increments
     * it.
     */
    private int pageIndex;
    private SubjectPresenter shopPresenter;
    private ShopPresenter productPresenter;
    private ProvincePresenter sellerPresenter;
    private ProjectPresenter filterPresenter;
    /**
     * Holds the last list passed to showShops; showMoreShops adds only to the adapter, not to this
     * field.
     */
    List<ShopBean> shopList;

    private DragTopLayout dragLayout;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Set in onAttach because getString needs the fragment to be attached to a context.
        pageName = getString(R.string.shopFragemnt);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The content view must be set before any findViewById call here and in the two init
        // methods below.
        setContentView(R.layout.activity_shop);
        setTitleText("购美");
        setRightButton(R.drawable.ic_search, new ShopSearchClickListener(this));
        scrollContainer = (ShopScrollViewContainer) findViewById(R.id.scrollViewContainer);
        scrollContainer.setOnChangeScreenListener(new ShopScrollListener(this));

        // The adapter is created before initSubjectList, which attaches it to the subject list.
        shopAdapter = new ShopSubjectAdapter(getHostActivity());
        shopAdapter.setFragment(this);
        initSubjectList();
        initProductList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shopPresenter = new SubjectPresenter(getHostActivity(), this);
        // shopPresenter is created first so that onRefresh, this list's refresh listener, can use
        // it once the refresh starts.
        subjectList.autoRefresh();// 首次加载数据
    }

    private void initSubjectList() {
        subjectList = (PtrListView) findViewById(R.id.shopList);
        subjectList.setEnableShowTip(false);
        View footerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_shop_subject_footer2, null);
        footerText = (TextView) footerView.findViewById(R.id.txt_footer);
        footerImage = (ImageView) footerView.findViewById(R.id.img_footer);
        // The footer is added as not selectable, so it does not behave as a clickable list item.
        subjectList.addFooterView(footerView, null, false);
        subjectList.setAdapter(shopAdapter);
        subjectList.setRefreshEnable(true);
        // Subjects come in a single load: pull-to-refresh is on and load-more stays off.
        subjectList.setLoadMoreEnable(false);
        subjectList.setOnRefreshListener(this);
        subjectList.setOnItemClickListener(new ShopSubjectItemClickListener(this));

        AppUtil.initListView(getHostActivity(), subjectList);
    }

    @Override
    public void onRefresh() {
        // Every refresh shows loading and reloads the whole subject list.
        showLoading();
        shopPresenter.loadSubjects();
    }

    @Override
    public View getScrollableView() {
        // Supplies the product list to DragTopLayout's ScrollHelper, which gets this fragment as
        // its ViewProvider in initProductList.
        return productList;
    }

    public boolean dismissFilterMenu() {
        // Returns false before the tab view exists; otherwise returns what dismissIfShowing
        // reports.
        return expandTabView != null ? expandTabView.dismissIfShowing() : false;
    }

    /**
     * Runs on every successful subject load, and from reloadProducts when productPresenter is
     * still null. Each call replaces the product adapter and presenters and reloads provinces and
     * projects.
     */
    private void initPresenters() {
        productAdapter = new ShopGoodsAdapter(getHostActivity());
        // A new adapter on each call empties the product list until the next showShops.
        productList.setAdapter(productAdapter);
        productPresenter = new ShopPresenter(getHostActivity(), this);
        sellerPresenter = new ProvincePresenter(getHostActivity(), this);
        filterPresenter = new ProjectPresenter(getHostActivity(), this);
        // Their results fill leftMenu and middleMenu through onProvincesLoaded and
        // onProjectsLoaded.
        sellerPresenter.loadProvinces();
        filterPresenter.loadProjects();
    }

    private void initProductList() {
        failLayout = new FailureView(findViewById(R.id.widget_fail_layout));
        failLayout.setRetryListener(new ShopRetryListener(this));
        dragLayout = (DragTopLayout) findViewById(R.id.bottomScrollView);
        expandTabView = (ExpandTabView) findViewById(R.id.expandTabView);
        productList = (PtrListView) findViewById(R.id.drag_vp_container);
        AppUtil.initListView(getHostActivity(), productList);
        // The product list never pull-refreshes; load-more stays off until setHasMore turns it on.
        productList.setRefreshEnable(false);
        productList.setLoadMoreEnable(false);
        productList.setOnLoadMoreListener(this);
        productList.setOnItemClickListener(this);

        ArrayList<View> mViewArray = new ArrayList<>();
        ArrayList<String> mTextArray = new ArrayList<>();
        // Titles pair by index with the menus added below: left, middle, right.
        mTextArray.add("地区范围");
        mTextArray.add("全部项目");
        mTextArray.add("智能推荐");

        leftMenu = new MultiViewLeft(getHostActivity());
        middleMenu = new MultiViewLeftM(getHostActivity());
        rightMenu = new MultiViewRight(getHostActivity());

        mViewArray.add(leftMenu);
        mViewArray.add(middleMenu);
        mViewArray.add(rightMenu);
        expandTabView.setTabs(mTextArray, mViewArray);
        leftMenu.setmExpandTabView(expandTabView);
        middleMenu.setmExpandTabView(expandTabView);
        bindMenuListeners();

        // Registers this fragment so the drag layout can ask for the scrollable product list.
        dragLayout.getHelper().setViewProvider(this);
    }

    private void bindMenuListeners() {
        rightMenu.setOnSelectListener(new ShopRecommendMenuListener(this));
        leftMenu.setOnSelectListener(new ShopLeftMenuListener(this));
        middleMenu.setOnSelectListener(new ShopMiddleMenuListener(this));
    }

    @Override
    public void onFailure() {
        // Only hides loading; showShops and showSubjects also call it to end the loading state.
        hideLoading();
    }

    // 没有相关商品哦
    @Override
    public void onCodeError(String type, String message) {
        // Clears all three filters and swaps the product list for the failure view with a fixed
        // no-products message. reloadProducts undoes the swap.
        regionId = "";
        projectId = "";
        sortType = "";
        productList.setVisibility(View.GONE);
        failLayout.setRootVisibility(View.VISIBLE);
        failLayout.setMessage(
                "没有相关商品哦~", "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks before the first initPresenters have no adapter to read from and are ignored.
        if (productAdapter != null) {
            ActivityNavigator.startActivity(getHostActivity(),
                    GoodDetailActivity.class,
                    GoodDetailActivity.buildArguments(productAdapter.getItem(position).shopId, 2));
        }
    }

    @Override
    public void showShops(List<ShopBean> shops) {
        shopList = shops;
        onFailure();
        // Both indicators are stopped, because either a refresh or a load-more may still be
        // showing.
        productList.stopRefresh();
        productList.stopLoadMore();
        productAdapter.setItems(shops);
    }

    public void reloadProducts() {
        // Undoes any failure view left by onCodeError and restarts paging. For example, after
        // three pages pageIndex is 3; this sets it to 1, and the next onLoadMore asks for 2.
        productList.setVisibility(View.VISIBLE);
        failLayout.setRootVisibility(View.GONE);
        pageIndex = 1;
        // This covers the case where no subject load has succeeded yet, since productPresenter is
        // needed just below.
        if (productPresenter == null) {
            initPresenters();
        }
        productPresenter.loadShops(projectId, regionId, sortType, "0", pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is sent, for example from 1 to 2 after the first
        // page.
        pageIndex++;
        productPresenter.loadMoreShops(projectId, regionId, sortType, "0", pageIndex);
    }

    @Override
    public void showMoreShops(List<ShopBean> shops) {
        productList.stopRefresh();
        productList.stopLoadMore();
        productAdapter.addItems(shops);
    }

    @Override
    public void setHasMore(boolean more) {
        // Load-more is enabled only while the presenter reports more pages.
        productList.setLoadMoreEnable(more);
    }

    @Override
    public void onProvincesLoaded(List<Province> provinces) {
        // A null province list leaves the left menu unchanged.
        if (provinces != null) {// 如果有省市
            leftMenu.setmProvinces(provinces);
        }
    }

    @Override
    public void onProvincesFailed() {

    }

    @Override
    public void onProjectsLoaded(List<ProjectBean> projects) {
        // A null project list leaves the middle menu unchanged.
        if (projects != null) {
            middleMenu.setmProvinces(projects);
        }
    }

    @Override
    public void onProjectsFailed() {

    }

    @Override
    public void showSubjects(List<ShopSubjectBean> subjectList) {
        onFailure();
        this.subjectList.stopRefresh();
        this.subjectList.stopLoadMore();
        shopAdapter.setItems(subjectList);// 显示专题列表
        initPresenters();// 商品列表等相关初始化
    }

    @Override
    public void onError(String type, String message) {
        // Type "1234" shows the network error view with a retry listener; any other type shows a
        // fixed no-subjects message.
        if ("1234".equals(type)) {
            showNetworkError(new ShopRefreshClickListener(this));
        } else {
            showFailMessage("还没有相关专题", R.drawable.ic_toy);
        }
    }
}
