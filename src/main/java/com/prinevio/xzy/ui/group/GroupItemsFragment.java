/*
 * Shows one tab's post list, where the type in the fragment's arguments selects the feed word sent
 * to getShareList. page starts at 1: reloadFirstPage resets it and onLoadMore raises it, each
 * followed by a request whose ShareListCallback receives this fragment. The list view is handed to
 * the parent's drag layout through getScrollableView. Likes need a login through REQUEST_LOGIN,
 * and a REQUEST_REFRESH result with RESULT_OK reloads the first page.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PostListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.drag.ScrollHelper;
import com.prinevio.xzy.view.ptr.PtrListView;

public class GroupItemsFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, ScrollHelper.ViewProvider, PtrListView.OnLoadMoreListener {
    /**
     * These values travel in the arguments, and loadPosts maps them to the words "hot", "new" and
     * "focus".
     */
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;
    public static final int TYPE_FOCUS = 3;

    public static final int REQUEST_LOGIN = 4;
    /**
     * When a result comes back with this code and RESULT_OK, the list reloads from page 1.
     */
    public static final int REQUEST_REFRESH = 6;

    int type;

    PtrListView listView;
    PostListAdapter postAdapter;
    /**
     * This is the 1-based page that the next request asks for.
     */
    int page = 1;

    /**
     * The type goes into the arguments, which Android restores when it recreates the fragment, so
     * the tab keeps its feed.
     */
    public static GroupItemsFragment newInstance(int type) {
        GroupItemsFragment fragment = new GroupItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_group_items);

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setCacheColorHint(0);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new GroupItemsScrollListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        type = getArguments().getInt("type");
        postAdapter = new PostListAdapter(getHostActivity());
        postAdapter.setFragment(this);
        postAdapter.setListener(new PostLikeListener(this));
        listView.setAdapter(postAdapter);
        // This first load runs each time initData runs.
        reloadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows redraw each time the fragment resumes, for example on return from a post detail
        // screen.
        if (isAdded()) {
            notifyPostsChanged();
        }
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PostBean postBean = postAdapter.getItem(position);
        if (postBean != null) {
            PostDetailActivity.launchDiary(getHostActivity(), postBean.share_id);
        }
    }

    public void notifyPostsChanged() {
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        }
    }

    public void reloadFirstPage() {
        page = 1;
        loadPosts();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so after the first page the first load-more asks
        // for page 2.
        page++;
        loadPosts();

    }

    private void loadPosts() {
        // Any type other than hot or focus, TYPE_NEW included, sends "new".
        String type_ = "new";
        if (type == TYPE_HOT) {
            type_ = "hot";
        } else if (type == TYPE_FOCUS) {
            type_ = "focus";
        }

        LogUtils.logError("9999", "------------------------------type:" + type + ",page:" + page);
        ApiService.getShareList(getHostActivity(), type_, page + "", new ShareListCallback(this));
    }

    void likePost(String shareId, int position) {
        // A logged-out user is sent to login, and no like request goes out.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            // The callback receives the row position together with this fragment.
            ApiService.likeComment(getHostActivity(), shareId, "share_one", new LikePostCallback(this, position));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logError("requestCode:" + requestCode + ";resultCode:" + resultCode);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                notifyPostsChanged();
            }
        } else if (requestCode == REQUEST_REFRESH) {
            if (resultCode == Activity.RESULT_OK) {
                reloadFirstPage();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

}
