package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.PurchaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.list.PurchaseListView;
import com.prinevio.xzy.presenter.list.PurchasePresenter;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

/**
 * 交易信息
 * 
 */
public class PurchaseActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PurchaseListView, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    /**
     * view
     */
    private PtrListView listView;

    /**
     * adapter
     */
    private PurchaseAdapter adapter;

    /**
     * 当前页
     */
    private int page;

    /**
     * presenter
     */
    private PurchasePresenter presenter;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_listview);
        setTitleText("交易信息");
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new PurchaseAdapter(this);
        listView.setAdapter(adapter);

        presenter = new PurchasePresenter(this, this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Shows loading until refreshItems or onFailure hides it; autoRefresh leads to onRefresh
        // with page 1.
        showLoading();
        listView.autoRefresh();
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.PurchaseListView#refreshItems(java.util.List)
     */
    @Override
    public void refreshItems(List<PurchaseBean> items) {
        // onFailure only calls hideLoading, so this clears the first-load indicator on success
        // too.
        onFailure();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Replacing rather than appending is what makes a refresh discard pages loaded before it.
        adapter.setItems(items);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.PurchaseListView#appendItems(java.util.List)
     */
    @Override
    public void appendItems(List<PurchaseBean> items) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Appends one page; setHasMore, called separately, decides whether load-more stays
        // enabled.
        adapter.addItems(items);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.PurchaseListView#setHasMore(boolean)
     */
    @Override
    public void setHasMore(boolean hasMore) {
        listView.setLoadMoreEnable(hasMore);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.PurchaseListView#onFailure()
     */
    @Override
    public void onFailure() {
        hideLoading();
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.PurchaseListView#onCodeError(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onCodeError(String errorCode, String msg) {
        // The screen reaction depends on the failed page. On page 1, "1234" gives a retry view and
        // any other code the empty-trades message. Later pages toast only for "1234".
        if (page == 1) {
            if ("1234".equals(errorCode)) {
                showNetworkError(new PurchaseRefreshListener(this));
            } else {
                showFailMessage("您还没有任何交易信息哦~", R.drawable.ic_toy);
            }
        } else {
            if ("1234".equals(errorCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.loading_no_network));
            }
            page--;
            listView.stopLoadMore();
        }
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
            // The list has no header, so position maps directly to the adapter. The cast assumes
            // every item is a PurchaseBean with a url for the web page.
            WebActivity.start(this, "订单详情", adapter.getItem(position).url);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.view.ptr.PtrListView.OnRefreshListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        // Reset first so a refresh after several load-mores asks for page 1 again.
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
        // Advances before the request; page then names the page being loaded when onCodeError
        // runs.
        page++;
        presenter.loadMore(page);
    }
}
