package com.prinevio.xzy.ui.person.message;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.presenter.list.ActivityListView;
import com.prinevio.xzy.presenter.list.ActivityPresenter;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

/**
 * 消息
 *
 */
public class MyMessageActivity2 extends BaseActivity implements AdapterView.OnItemClickListener,
        ActivityListView, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    /**
     * 类型
     */
    private static final int TYPE_POST = 1; // 帖子

    /**
     * Must match the type values in ActivityBean. Items of any other type are ignored on click.
     */
    private static final int TYPE_WEB = 2; // 网页

    private MessageEntryPanel headerHolder;

    /**
     * views
     */
    private PtrListView listView;

    /**
     * adapter
     */
    private ActivityAdapter adapter;

    /**
     * presenter
     */
    private ActivityPresenter presenter;

    /**
     * 当前页
     */
    private int page;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_listview);
        setTitle(R.string.person_message);
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        // A transparent divider with height 0 removes row separators, so items sit flush.
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        listView.setDividerHeight(0);

        // headerHolder has to be created here, before the next line uses it.
        createHeader();
        // The header is added before initData calls setAdapter, because older ListView versions
        // reject addHeaderView after an adapter is set. Passing false makes the header
        // non-selectable, so tapping it does not reach onItemClick.
        listView.addHeaderView(headerHolder.getRootView(), null, false);
    }

    private void createHeader() {
        // Inflated with a null parent because ListView supplies its own layout params when the
        // header is added.
        headerHolder = new MessageEntryPanel(LayoutInflater.from(this).inflate(
                R.layout.layout_my_message_header, null, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new ActivityAdapter(this);
        listView.setAdapter(adapter);

        presenter = new ActivityPresenter(this, this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        showLoading();
        listView.autoRefresh();
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.ActivityListView#refreshItems(java.util.List)
     */
    @Override
    public void refreshItems(List<ActivityBean> items) {
        onFailure();
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.setItems(items);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.ActivityListView#appendItems(java.util.List)
     */
    @Override
    public void appendItems(List<ActivityBean> items) {
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.addItems(items);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.ActivityListView#setHasMore(boolean)
     */
    @Override
    public void setHasMore(boolean hasMore) {
        listView.setLoadMoreEnable(hasMore);
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.ActivityListView#onFailure()
     */
    @Override
    public void onFailure() {
        hideLoading();
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.ActivityListView#onCodeError(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onCodeError(String errorCode, String msg) {
        // Only a page-1 failure is shown, as a full fail view with a retry listener. A load-more
        // failure stops the spinner and steps the page back so the next attempt retries it.
        if (page == 1) {
            showFailView(msg, 0, new RefreshClickListener(this));
        } else {
            page--;
            listView.stopLoadMore();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.prinevio.xzy.presenter.list.ActivityListView#showEmpty()
     */
    @Override
    public void showEmpty() {
        // Stops both spinners and hides loading but keeps the adapter contents, so an empty
        // refresh leaves older rows in place.
        onFailure();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     * android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // PtrListView already gives positions without the header rows; a header tap gives -1.
        int index = position;
        if (adapter != null && index >= 0) {
            ActivityBean item = adapter.getItem(index);
            if (item != null) {
                switch (item.type) {
                    case TYPE_POST:
                        PostDetailActivity.launchArticle(this, item.aId, item.title, item.cover);
                        break;
                    case TYPE_WEB:
                        WebActivity.start(this, item.title, item.url);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.refresh(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadMore(page);
    }
}
