package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.list.CommentLikeListView;
import com.prinevio.xzy.presenter.list.CommentLikePresenter;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

/**
 * 评论赞
 *
 */
public class CommentLikeActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        CommentLikeListView, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    /**
     * view
     */
    private PtrListView listView;

    /**
     * adapter
     */
    private CommentLikeAdapter adapter;

    /**
     * 当前页
     */
    private int page;

    /**
     * presenter
     */
    private CommentLikePresenter presenter;

    /**
     * Layout and listeners are set up here, so initData can attach the adapter to listView;
     * listView is null until this runs.
     */
    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_listview);
        setTitle(R.string.comment_like);
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);

    }

    /**
     * The presenter gets this activity as its view, so its results come back through refreshItems,
     * appendItems, setHasMore and the error callbacks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new CommentLikeAdapter(this);
        listView.setAdapter(adapter);

        presenter = new CommentLikePresenter(this, this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The loading view stays up until onFailure is called, either from refreshItems or from
        // the presenter. autoRefresh then triggers onRefresh, which loads page 1.
        showLoading();
        listView.autoRefresh();
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.CommentLikeListView#refreshItems(java.util.List)
     */
    @Override
    public void refreshItems(List<CommentLikeBean> items) {
        // onFailure only hides the loading view, so calling it here dismisses the first-load
        // indicator once data arrives.
        onFailure();
        listView.stopRefresh();
        listView.stopLoadMore();
        // setItems replaces the list, so a pull-to-refresh drops every page loaded earlier.
        adapter.setItems(items);
    }

    @Override
    public void appendItems(List<CommentLikeBean> items) {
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
     * The error is handled by which page failed. On page 1 it replaces the whole screen; on later
     * pages it only shows a toast for "1234", and any other code is ignored.
     */
    @Override
    public void onCodeError(String errorCode, String msg) {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (page == 1) {
            if ("1234".equals(errorCode)) {
                showNetworkError(new CommentLikeRefreshListener(this));
            } else {
                showFailMessage("听说多给别人点赞评论\n别人也会给你点赞哦~", R.drawable.ic_toy);
            }
        } else {
            page--;
            if ("1234".equals(errorCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.loading_no_network));
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     * android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as the adapter index without an offset, which only holds while the list
        // has no header views.
        if (adapter != null) {
            CommentLikeBean item = adapter.getItem(position);
            PostDetailActivity.launchDiary(this, item.id);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1; onLoadMore then counts up from there.
        page = 1;
        presenter.refresh(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadMore(page);
    }
}
