/*
 * Lists the users the current user follows, as the first page of FocusActivity, using getUserFocus
 * with the "user" type and FansListAdapter rows. Refresh and load-more share the page counter.
 * Follow and unfollow work as they do in FansActivity, except that login is started from this
 * fragment and its result is checked here.
 */
package com.prinevio.xzy.ui.person.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.FansListAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;
import com.prinevio.xzy.view.ptr.PtrListView;

public class FocusUserFragment extends BaseFragment
        implements FansListAdapter.FollowListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    public static final int REQUEST_CODE = 4;
    PtrListView listView;
    FansListAdapter adapter;
    int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_listview);
        listView = (PtrListView) findViewById(R.id.listview);
        // The divider is half a dp, converted to pixels and truncated: at 3x density, 1.5 becomes
        // 1px.
        listView.setDividerHeight((int) DisplayUtils.dpToPx(getHostActivity(), 0.5f));
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        AppUtil.initListView(getHostActivity(), listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new FansListAdapter(getHostActivity());
        adapter.setFragment(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        page ++;
        loadFocusedUsers();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadFocusedUsers();
    }

    private void loadFocusedUsers() {
        ApiRequests.getUserFocus(getHostActivity(), "user", page, new FocusUserLoadCallback(this));
    }

    @Override
    public void onFollowClick(String tag, String name) {
        // State 1 follows at once and state 2 first asks for confirmation; other states do
        // nothing.
        if (AppUtil.getFollowState(tag) == 1)
            followUser(tag);           // 关注
        else if (AppUtil.getFollowState(tag) == 2)
            showUnfollowDialog(tag, name); // 取消关注
    }

    public void followUser(String identifer) {
        if (!AppUtil.isLogin()) {
            // The fragment itself is passed as the login starter, together with REQUEST_CODE,
            // which onActivityResult checks below.
            AppUtil.toLogin(this, REQUEST_CODE);
        } else {
            showLoadingDialog();
            ApiService.focusUser(getHostActivity(), identifer, new FocusUserFollowCallback(this, identifer));
        }
    }

    public void showUnfollowDialog(String identifer, String userName) {
        // The dialog asks whether to stop following; its confirm action, FocusUserUnfollowConfirm,
        // gets the user identifier.
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(getHostActivity(), "", "确定不在关注TA？", null,
                new FocusUserUnfollowConfirm(this, identifer));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logError("requestCode:" + requestCode + ";resultCode:" + resultCode);
        // After a successful login return only the rows are redrawn; the follow that needed the
        // login is not retried.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // 登录成功
                adapter.notifyDataSetChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
