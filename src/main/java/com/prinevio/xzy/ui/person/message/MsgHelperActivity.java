package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.MsgHelperBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.list.MsgHelperListView;
import com.prinevio.xzy.presenter.list.MsgHelperPresenter;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

/**
 * 恢复小助手
 *
 */
public class MsgHelperActivity extends BaseActivity implements MsgHelperListView,
        PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    /**
     * view
     */
    private PtrListView listView;

    /**
     * adapter
     */
    private MsgHelperAdapter adapter;

    /**
     * 当前页
     */
    private int page;

    /**
     * presenter
     */
    private MsgHelperPresenter presenter;

    /**
     * Unlike CommentLikeActivity, no item click listener is registered here, so tapping a row does
     * nothing.
     */
    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_listview);
        setTitleText("示例恢复小助手");
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new MsgHelperAdapter(this);
        listView.setAdapter(adapter);

        presenter = new MsgHelperPresenter(this, this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        showLoading();
        listView.autoRefresh();
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.MsgHelperListView#refreshItems(java.util.List)
     */
    @Override
    public void refreshItems(List<MsgHelperBean> items) {
        // Hides the loading view shown in initListeners; onFailure does nothing else.
        onFailure();
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.setItems(items);
    }

    @Override
    public void appendItems(List<MsgHelperBean> items) {
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.addItems(items);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        listView.setLoadMoreEnable(hasMore);
    }

    @Override
    public void onFailure() {
        hideLoading();
    }

    /**
     * A page-1 failure with "1234" shows a retry view, and any other code shows the empty message
     * with no image (0). Later pages toast only for "1234".
     */
    @Override
    public void onCodeError(String errorCode, String msg) {
        if (page == 1) {
            if ("1234".equals(errorCode)) {
                showNetworkError(new MsgHelperRefreshListener(this));
            } else {
                showFailMessage("没有任何消息哦", 0);
            }
        } else {
            page--;
            listView.stopLoadMore();
            if ("1234".equals(errorCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.loading_no_network));
            }
        }
    }

    @Override
    public void onRefresh() {
        // The page count is reset before the request, so onCodeError treats a refresh failure as a
        // first-page failure.
        page = 1;
        presenter.refresh(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadMore(page);
    }
}
