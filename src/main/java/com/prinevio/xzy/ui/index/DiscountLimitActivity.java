/*
 * Shows limited-time discount shops in a paged, pull-to-refresh list, with a two-tab dropdown
 * filter above it. ProvincePresenter loads provinces into the left, region-labelled menu through
 * the ProvinceView callbacks, and the right tab is labelled for sorting. The menus' select
 * listeners hold this activity. Each request sends the province and sortType fields with the page
 * number to ApiService.getShopList, and tapping a shop opens GoodDetailActivity.
 */
package com.prinevio.xzy.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DiscountLimitAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.presenter.catalog.ProvincePresenter;
import com.prinevio.xzy.presenter.catalog.ProvinceView;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.multimenu.ExpandTabView;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;
import com.prinevio.xzy.view.multimenu.MultiViewRight;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class DiscountLimitActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, ProvinceView,
        PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    ExpandTabView expandTabView;
    private MultiViewLeft leftMenu;
    private MultiViewRight rightMenu;
    private ProvincePresenter presenter;
    PtrListView listView;
    DiscountLimitAdapter adapter;
    /**
     * Both start as null and are passed as they are until something assigns them, so the first
     * request sends null for both.
     */
    String province, sortType;
    /**
     * Starts at 0, but onRefresh sets it to 1 before any request this class makes.
     */
    int page;

    @Override
    public void initViews() {
        super.initViews();

        pageName = "限时特价";

        setContentView(R.layout.activity_discount_limit);
        setTitleText(getResources().getString(R.string.limite_discount));
        showBackButton();

        setRightButton(R.drawable.ic_search, new DiscountLimitSearchListener(this));

        expandTabView = (ExpandTabView) findViewById(R.id.expandTabView);

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtil.initListView(this, listView);

        // The two lists are parallel: the label at each index names the dropdown view at the same
        // index, so the region label pairs with leftMenu and the sort label with rightMenu.
        ArrayList<View> mViewArray = new ArrayList<>();
        ArrayList<String> mTextArray = new ArrayList<>();

        mTextArray.add("地区范围");
        mTextArray.add("智能排序");

        leftMenu = new MultiViewLeft(this);

        rightMenu = new MultiViewRight(this);

        mViewArray.add(leftMenu);
        mViewArray.add(rightMenu);

        expandTabView.setTabs(mTextArray, mViewArray);
        leftMenu.setmExpandTabView(expandTabView);

        initMenuListeners();
    }

    private void initMenuListeners() {
        leftMenu.setOnSelectListener(new DiscountLimitLeftMenuListener(this));
        rightMenu.setOnSelectListener(new DiscountLimitRightMenuListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        presenter = new ProvincePresenter(this, this);
        // Provinces load separately from the shop list; the left menu only receives them when
        // onProvincesLoaded runs.
        presenter.loadProvinces();

        adapter = new DiscountLimitAdapter(this);
        listView.setAdapter(adapter);

        listView.autoRefresh();
    }

    @Override
    public int getLoadingStyle() {
        return 2;
    }

    @Override
    public void onBackPressed() {
        // When dismissIfShowing returns true the back press is consumed here; only a false result
        // lets the activity handle it.
        if (!expandTabView.dismissIfShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onProvincesLoaded(List<Province> provinces) {
        // A null list is ignored and leaves the left menu untouched.
        if (provinces != null) {
            leftMenu.setmProvinces(provinces);
        }
    }

    @Override
    public void onProvincesFailed() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadShops();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadShops();
    }

    private void loadShops() {
        // The third argument is always null and the fifth always "1"; only province, sortType and
        // page vary between calls.
        ApiService.getShopList(this, province, null, sortType, "1", page, new DiscountLimitLoadCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopBean shop = adapter.getItem(position);
        if (shop != null) {
            ActivityNavigator.startActivity(this, GoodDetailActivity.class,
                    GoodDetailActivity.buildArguments(shop.shopId, 2));
        }
    }
}
