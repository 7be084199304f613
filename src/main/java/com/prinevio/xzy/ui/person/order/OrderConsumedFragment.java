/*
 * Shows consumed orders by loading with the "yetconsume" filter, and otherwise works like the
 * other order tabs. OrderPresenter feeds pages into OrderAdapter through the OrderView callbacks,
 * and a first-page error replaces the list with an error view. A tap opens the order detail in
 * WebActivity with a plain start, not for a result.
 */
package com.prinevio.xzy.ui.person.order;

import android.os.Bundle;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.OrderAdapter;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.order.OrderPresenter;
import com.prinevio.xzy.presenter.order.OrderView;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

public class OrderConsumedFragment extends BaseFragment implements OrderView {
    OrderPresenter presenter;
    private PtrListView listView;
    private OrderAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_listview);
        listView = (PtrListView) findViewById(R.id.listview);
        // Refresh is disabled; more rows come only through load-more.
        listView.setRefreshEnable(false);
        listView.setOnLoadMoreListener(new OrderConsumedLoadMoreListener(this));
        listView.setOnItemClickListener(new OrderConsumedItemClickListener(this));
        AppUtil.initListView(this.getHostActivity(), listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new OrderAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        presenter = new OrderPresenter(this, getHostActivity());
        showLoading();
        // Resetting to 1 makes the next error count as a first-page error.
        pageIndex = 1;
        presenter.loadOrders("yetconsume", pageIndex);
    }

    /**
     * Opens the detail with WebActivity.start rather than startForResult as OrderAllFragment does;
     * the adapter check covers taps that arrive before initData.
     */
    final void openOrderDetail(int position) {
        if (adapter != null) {
            OrderBean bean = adapter.getItem(position);
            WebActivity.start(getHostActivity(), "订单详情", bean.url);
        }
    }

    @Override
    public void showOrders(List<OrderBean> result) {
        // Hides the loading view before the first page is shown.
        onFailure();
        // Undoes a GONE set by an earlier first-page error.
        listView.setVisibility(View.VISIBLE);
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.setItems(result);
    }

    int pageIndex;

    @Override
    public void showMoreOrders(List<OrderBean> result) {
        // Appends rows and ends the load-more spinner; visibility is left alone because only
        // first-page errors hide the list.
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.addItems(result);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        listView.setLoadMoreEnable(hasMore);
    }

    @Override
    public void onFailure() {
        hideLoading();
    }

    @Override
    public void onCodeError(String code, String msg) {
        // Page 1 errors hide the list and show either the network-error view with a retry listener
        // for "1234" or the empty message. Later pages undo the page step, e.g. 2 back to 1, and
        // show a toast only for "1234".
        if (pageIndex == 1) {
            listView.setVisibility(View.GONE);
            if ("1234".equals(code)) {
                showNetworkError(new OrderConsumedClickListener(this));
            } else {
                showFailMessage("您还没有订单哦~", R.drawable.ic_toy);
            }
        } else {
            pageIndex--;
            listView.stopLoadMore();
            if ("1234".equals(code)) {
                ToastUtils.showToast(getHostActivity(), getHostActivity().getResources().getString(R.string.loading_no_network));
            }
        }
    }
}
