package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.NotifyListAdapter;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.list.NotifyListView;
import com.prinevio.xzy.presenter.list.NotifyPresenter;
import com.prinevio.xzy.ui.shop.coupon.CouponActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

/**
 * 系统通知
 * 
 */
public class SystemNotifyActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        NotifyListView, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    /**
     * view
     */
    private PtrListView listView;

    /**
     * adapter
     */
    private NotifyListAdapter adapter;

    /**
     * presenter
     */
    private NotifyPresenter presenter;

    /**
     * 当前页
     */
    private int page;

    @Override
    public void initViews() {
        super.initViews();
        // Uses activity_notify rather than the shared activity_listview layout, and it must still
        // contain a PtrListView with id listview.
        setContentView(R.layout.activity_notify);
        setTitleText("系统通知");
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new NotifyListAdapter(this);
        listView.setAdapter(adapter);

        presenter = new NotifyPresenter(this, this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Loading stays visible until onFailure is called from refreshItems or by the presenter.
        showLoading();
        listView.autoRefresh();
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     * android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // Only items whose type is "coupon" lead anywhere. Calling equals on the literal means
            // a null type is treated as not a coupon instead of throwing.
            NotifyBean item = adapter.getItem(position);
            if ("coupon".equals(item.type)) {
                ActivityNavigator.startActivity(this, CouponActivity.class, CouponActivity.createArguments(0, "", "", ""));
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.view.ptr.PtrListView.OnRefreshListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        // Restarts paging; onCodeError relies on page == 1 to choose a full-screen error.
        page = 1;
        presenter.refresh(page);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.prinevio.xzy.view.ptr.PtrListView.OnLoadMoreListener#onLoadMore()
     */
    @Override
    public void onLoadMore() {
        page++;
        presenter.loadMore(page);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.NotifyListView#refreshItems(java.util.List)
     */
    @Override
    public void refreshItems(List<NotifyBean> items) {
        onFailure();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Replaces all rows, dropping earlier pages.
        adapter.setItems(items);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.NotifyListView#appendItems(java.util.List)
     */
    @Override
    public void appendItems(List<NotifyBean> items) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Adds one page at the end; the spinners are stopped first so the list can accept the next
        // load-more.
        adapter.addItems(items);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.NotifyListView#setHasMore(boolean)
     */
    @Override
    public void setHasMore(boolean hasMore) {
        listView.setLoadMoreEnable(hasMore);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.NotifyListView#onFailure()
     */
    @Override
    public void onFailure() {
        hideLoading();
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.NotifyListView#onCodeError(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onCodeError(String errorCode, String msg) {
        // For page 1, "1234" shows a retry view that reloads through SystemNotifyRefreshListener,
        // and other codes show the no-notices message. Later pages toast only for "1234".
        listView.stopRefresh();
        listView.stopLoadMore();
        if (page == 1) {
            if ("1234".equals(errorCode)) {
                showNetworkError(new SystemNotifyRefreshListener(this));
            } else {
                showFailMessage("您还没有收到任何通知哦~", R.drawable.ic_toy);
            }
        } else {
            if ("1234".equals(errorCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.loading_no_network));
            }
            page--;
        }
    }
}
