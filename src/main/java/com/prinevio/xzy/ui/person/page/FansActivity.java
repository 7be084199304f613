/*
 * Shows the current user's fans in a paged pull-to-refresh list, where each row can follow or
 * unfollow that user. Refresh and load-more share one page counter and one loader, getUserFans,
 * whose reply goes to FansResponseCallback. Following needs a login: without one, login opens with
 * REQUEST_CODE, and a successful return only redraws the rows. Unfollowing goes through a
 * confirmation dialog before FansUnfollowConfirm acts.
 */
package com.prinevio.xzy.ui.person.page;

import android.content.Intent;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.FansListAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;
import com.prinevio.xzy.view.ptr.PtrListView;

public class FansActivity extends BaseActivity
        implements FansListAdapter.FollowListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    public static final int REQUEST_CODE = 4;
    PtrListView listView;
    FansListAdapter adapter;

    /**
     * One-based page to request next; refresh resets it to 1 and load-more advances it before
     * loading.
     */
    int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_fans);
        setTitleText("粉丝");
        showBackButton();
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        AppUtil.initListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs listView to be set by initViews already, or the setAdapter call below fails with a
        // null pointer.
        super.initData(savedInstanceState);
        adapter = new FansListAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        page ++;
        loadFans();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadFans();
    }

    private void loadFans() {
        ApiRequests.getUserFans(this, page, new FansResponseCallback(this));
    }

    @Override
    public void onFollowClick(String tag, String name) {
        // Follow state 1 starts a follow and state 2 asks for unfollow confirmation; any other
        // state is ignored.
        if (AppUtil.getFollowState(tag) == 1)
            followUser(tag);           // 关注
        else if (AppUtil.getFollowState(tag) == 2)
            showUnfollowDialog(tag, name); // 取消关注
    }

    public void followUser(String identifer) {
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_CODE);
        } else {
            showLoadingDialog();
            ApiService.focusUser(this, identifer, new FansFollowCallback(this, identifer));
        }
    }

    public void showUnfollowDialog(String identifer, String userName) {
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(this, "", "确定不在关注TA？", null,
                new FansUnfollowConfirm(this, identifer));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logError("requestCode:" + requestCode + ";resultCode:" + resultCode);
        // A successful return from login redraws the rows but does not repeat the follow that the
        // login blocked.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // 登录成功
                adapter.notifyDataSetChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
