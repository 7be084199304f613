/*
 * Shows a three-tab post feed (hot, new, focus) under a horizontal strip of topic tags, inside a
 * pull-to-refresh frame and a drag layout. currentTab holds 0, 1 or 2. selectTab is the path every
 * tab change takes: it moves the indicator, recolours the labels, and through showTab swaps the
 * child GroupItemsFragment. It also tells the drag layout's helper which child supplies the
 * scrollable view. The focus tab needs a login, so selectTab opens login with REQUEST_LOGIN
 * instead, and onActivityResult then retries tab 2 or falls back through reselectTab. currentTab
 * survives recreation under "lastPos", and the child fragments are found again by tag.
 */
package com.prinevio.xzy.ui.group;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.TagAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.PublicMsgLayout;
import com.prinevio.xzy.view.SelectView;
import com.prinevio.xzy.view.drag.DragTopLayout;
import com.prinevio.xzy.view.ptr.PTRFrameLayout;

public class GroupFragment extends BaseFragment implements View.OnClickListener {
    /**
     * selectTab uses this code to start login, and onActivityResult checks for it.
     */
    public static final int REQUEST_LOGIN = 5;

    /**
     * These fields are package-visible, so GroupRefreshHandler and GroupsCallback, which receive
     * this fragment, can reach them.
     */
    PTRFrameLayout ptrLayout;
    DragTopLayout dragLayout;
    PublicMsgLayout msgLayout;

    private RecyclerView circleRecycler;

    private TextView hotTab;
    private TextView newTab;
    private TextView focusTab;
    private SelectView indicator;

    /**
     * restoreFragments sets all three before initData uses them, and showTab decides which one is
     * visible.
     */
    GroupItemsFragment hotFragment;
    GroupItemsFragment newFragment;
    GroupItemsFragment focusFragment;

    TagAdapter groupAdapter;
    /**
     * This is the pixel width of one tab slot, set in initData; selectTab multiplies it to place
     * the indicator.
     */
    private int itemWidth;

    /**
     * The values are 0 for hot, 1 for new and 2 for focus, as in onClick and showTab.
     */
    int currentTab = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getResources needs the fragment to be attached to an activity, and onAttach is the first
        // point where that holds.
        pageName = getResources().getString(R.string.groupFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_group);
        setTitleText("颜习社");
        setRightButton(R.drawable.ic_search, new GroupSearchClickListener(this));

        ptrLayout = (PTRFrameLayout) findViewById(R.id.ptr_layout);
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);

        circleRecycler = (RecyclerView) findViewById(R.id.recycler_circle);
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
        circleRecycler.setLayoutManager(manager);

        msgLayout = (PublicMsgLayout) findViewById(R.id.ll_public_msg);
        msgLayout.init(getHostActivity());

        hotTab = (TextView) findViewById(R.id.tv_hot_items);
        hotTab.setOnClickListener(this);
        newTab = (TextView) findViewById(R.id.tv_new_items);
        newTab.setOnClickListener(this);
        focusTab = (TextView) findViewById(R.id.tv_focus_items);
        focusTab.setOnClickListener(this);

        indicator = (SelectView) findViewById(R.id.iv_indicator);
        // The indicator is one third of the screen wide, so a 1080 pixel screen gives 360.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                DisplayUtils.getScreenWidth(getHostActivity()) / 3, FrameLayout.LayoutParams.WRAP_CONTENT);
        indicator.setLayoutParams(lp);
        indicator.setIndicatorWidth(25);

        // showFragment places the tab fragments in this container.
        setFragmentContainer(R.id.drag_vp_container);
        ptrLayout.setPtrHandler(new GroupRefreshHandler(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // On a 1080 pixel screen this gives (1080 - 9) / 3 = 357; with the extra 3 pixels per step
        // in selectTab, the slots start at 0, 360 and 720.
        itemWidth = (DisplayUtils.getScreenWidth(getHostActivity()) - 9) / 3;

        groupAdapter = new TagAdapter(getHostActivity());
        groupAdapter.setFragment(this);
        circleRecycler.setAdapter(groupAdapter);

        // This must run before the view provider is set and selectTab is called, since both use
        // the fragment fields.
        restoreFragments(savedInstanceState);

        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("lastPos");
        }

        // The hot list serves as the first scroll source; showTab replaces it if another tab is
        // current.
        dragLayout.getHelper().setViewProvider(hotFragment);
        // If the saved tab is 2 and the user is logged out, this opens login and shows no tab
        // until the result comes back.
        selectTab(currentTab);

        loadGroups();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the message strip restarts and a logged-out
        // user lands on hot. selectTab(0) runs the animation and showFragment even if hot is
        // already showing.
        if (!hidden) {
            msgLayout.start();
            if (!AppUtil.isLogin()) {
                // 如果未登录，将用户切回热门项
                selectTab(0);
            }
        } else {
            msgLayout.stop();
        }
    }

    /**
     * After recreation the old fragments are found by tag. These tags must match the ones showTab
     * passes to showFragment. Any fragment not found is created fresh.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            hotFragment = (GroupItemsFragment) findFragmentByTag("hot");
            newFragment = (GroupItemsFragment) findFragmentByTag("new");
            focusFragment = (GroupItemsFragment) findFragmentByTag("focus");
        }

        if (hotFragment == null) {
            hotFragment = GroupItemsFragment.newInstance(GroupItemsFragment.TYPE_HOT);
        }
        if (newFragment == null) {
            newFragment = GroupItemsFragment.newInstance(GroupItemsFragment.TYPE_NEW);
        }
        if (focusFragment == null) {
            focusFragment = GroupItemsFragment.newInstance(GroupItemsFragment.TYPE_FOCUS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lastPos", currentTab);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hot_items:
                selectTab(0);

                com.umeng.a.g_2.b(getHostActivity(), getHostActivity().getResources().getString(R.string.click_group_hot));
                break;
            case R.id.tv_new_items:
                selectTab(1);

                com.umeng.a.g_2.b(getHostActivity(), getHostActivity().getResources().getString(R.string.click_group_new));
                break;
            case R.id.tv_focus_items:
                selectTab(2);

                com.umeng.a.g_2.b(getHostActivity(), getHostActivity().getResources().getString(R.string.click_group_focus));
                break;
            default:
                break;
        }
    }

    /**
     * Re-applies currentTab, or the hot tab if focus is current while logged out. The login result
     * uses it to return to the previous tab when login is cancelled.
     */
    public void reselectTab() {
        // Without this step, a logged-out user sitting on focus would just get the login screen
        // again instead of a tab.
        if (currentTab == 2 && !AppUtil.isLogin()) {
            currentTab = 0;
        }
        selectTab(currentTab);
    }

    private void resetTabColors() {
        hotTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_80));
        newTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_80));
        focusTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_80));
    }

    private void showTab() {
        // resetTabColors has already greyed all three labels, so only the current one gets the
        // highlight colour; any value outside 0 to 2 shows nothing.
        if (currentTab == 0) {
            hotTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_7a88cc));
            dragLayout.getHelper().setViewProvider(hotFragment);
            // The tags "hot", "new" and "focus" must match the ones restoreFragments looks up.
            showFragment(hotFragment, "hot");
        } else if (currentTab == 1) {
            newTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_7a88cc));
            showFragment(newFragment, "new");
            dragLayout.getHelper().setViewProvider(newFragment);
        } else if (currentTab == 2) {
            focusTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_7a88cc));
            showFragment(focusFragment, "focus");
            dragLayout.getHelper().setViewProvider(focusFragment);
        }
    }

    public void selectTab(int which) {
        if (which == 2 && !AppUtil.isLogin()) {
            // 关注项需要登录
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            resetTabColors();
            // For which = 2 and itemWidth 357, x = 714 + 6 = 720.
            int x = itemWidth * which + which * 3;
            // The animation starts from the current offset, so a tap during a running slide
            // continues from where the indicator is.
            int curX = (int) indicator.getTranslationX();
            ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", curX, x);
            animator.setDuration(300);
            animator.start();
            // currentTab must be set before showTab, which reads it.
            currentTab = which;

            showTab();
        }
    }

    final void loadGroups() {
        ApiService.getShareHome(getHostActivity(), new GroupsCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // selectTab checks the login again, so if the user is still logged out it opens
                // login once more.
                selectTab(2);
            } else {
                // A cancelled login returns to the previous tab, or to hot if that tab was focus.
                reselectTab();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
