/*
 * Lists the user's collected posts with pull-to-refresh and load-more paging. Each load fetches
 * the "share" category through ApiService.getUserCollects and hands the reply to a
 * PostCollectCallback. Besides paging, it reacts to two request codes in onActivityResult:
 * REQUEST_POST_REFRESH reloads from page 1, and REQUEST_POST_DETAIL only redraws the current rows
 * through notifyPostsInvalidated. The codes are public so other code can start requests with them.
 */
package com.prinevio.xzy.ui.person.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class PostCollectFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    /**
     * These two codes are the only ones matched in onActivityResult; any other request code is
     * passed on to the base class.
     */
    public static final int REQUEST_POST_DETAIL = 4;
    public static final int REQUEST_POST_REFRESH = 5;
    PtrListView listView;
    PostCollectAdapter adapter;
    /**
     * onRefresh resets this to 1 and onLoadMore raises it before each request, so the second
     * load-more asks for page 3.
     */
    int page = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.collectPostFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_group_items);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtil.initListView(getHostActivity(), listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new PostCollectAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeautyClubBean post = adapter.getItem(position);
        if (post != null) {
            // A null item opens nothing; otherwise the article opens with the post's a_id, title
            // and cover.
            PostDetailActivity.launchArticle(getHostActivity(), post.a_id, post.title, post.cover);
        }
    }

    /**
     * Public and null-safe: a call made before initData has created the adapter does nothing.
     * notifyDataSetInvalidated tells the list its data is no longer valid, so it redraws from the
     * adapter without a new request.
     */
    public void notifyPostsInvalidated() {
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCollects();
    }

    @Override
    public void onLoadMore() {
        page ++;
        loadCollects();
    }

    private void loadCollects() {
        ApiService.getUserCollects(getHostActivity(), "share", page, new PostCollectCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For either known code only RESULT_OK does anything; a cancelled result is consumed here
        // and not passed to the base class.
        if (requestCode == REQUEST_POST_REFRESH) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        } else if (requestCode == REQUEST_POST_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                notifyPostsInvalidated();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
