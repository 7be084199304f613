/*
 * Order screen with four tabs (all, unconsumed, consumed, refund) backed by a ViewPager that holds
 * four fragments in the same order. Tab listeners move the pager, and a page change listener is
 * registered on it. selectTab slides the indicator and recolors the labels for a given index.
 * currentTab is shared by the highlight logic and by onActivityResult, which forwards an
 * order-detail result to the fragment at that index.
 */
package com.prinevio.xzy.ui.person.order;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.SelectView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    /**
     * Package-visible so the tab listeners can call setCurrentItem on it.
     */
    ViewPager viewPager;
    private SelectView indicator;
    private TextView tvAll;
    private TextView tvUnConsumed;
    private TextView tvConsumed;
    private TextView tvRefund;
    /**
     * Pixel width of one tab, set in initData; selectTab uses it to place the indicator.
     */
    private int tabWidth;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_my_order);
        setTitle(R.string.my_orders);
        showBackButton();
        indicator = (SelectView) findViewById(R.id.iv_indicator);
        indicator.setIndicatorWidth(17);
        viewPager = (ViewPager) findViewById(R.id.vp_order);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvUnConsumed = (TextView) findViewById(R.id.tv_un_consumed);
        tvConsumed = (TextView) findViewById(R.id.tv_consumed);
        tvRefund = (TextView) findViewById(R.id.tv_refund);
        // currentTab is still 0 here, so the all tab starts highlighted.
        highlightCurrentTab();
        tvAll.setOnClickListener(new OrderAllTabListener(this));
        tvUnConsumed.setOnClickListener(new OrderUnConsumeTabListener(this));
        tvConsumed.setOnClickListener(new OrderConsumedTabListener(this));
        tvRefund.setOnClickListener(new MyOrderTabClickListener(this));
        viewPager.addOnPageChangeListener(new MyOrderPageChangeListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Integer division splits the screen width minus 9 into four, e.g. a 1080-pixel screen
        // gives (1080 - 9) / 4 = 267.
        tabWidth = (DisplayUtils.getScreenWidth(this) - 9) / 4;
        initFragments();
    }

    /**
     * List order defines the page index: 0 all, 1 unconsumed, 2 consumed, 3 refund, matching
     * highlightCurrentTab and the tab listeners.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new OrderAllFragment());
        fragments.add(new OrderUnConsumeFragment());
        fragments.add(new OrderConsumedFragment());
        fragments.add(new OrderRefundFragment());
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        // The list must be set before setAdapter because the pager calls getCount once it has an
        // adapter.
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private ArrayList<BaseFragment> fragments;
    private OrderPagerAdapter pagerAdapter;

    /**
     * Resets all label colors first so that only the new tab ends up highlighted. Then animates
     * the indicator from its current translation to the tab offset over 300 ms; with tabWidth 267,
     * position 2 gives 267 * 2 + 2 * 4 = 542.
     */
    public void selectTab(int position) {
        this.resetTabColors();
        //要移至的位置
        int scrollToX = tabWidth * position + position * 4;
        //开始移动的位置
        int startX = (int) indicator.getTranslationX();
        //开始位移了
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", startX, scrollToX);
        animator.setDuration(300);
        animator.start();
        this.currentTab = position;
        highlightCurrentTab();
    }

    private void resetTabColors() {
        //初始化颜色状态
        tvAll.setTextColor(getResources().getColor(R.color.color_80));
        tvUnConsumed.setTextColor(getResources().getColor(R.color.color_80));
        tvConsumed.setTextColor(getResources().getColor(R.color.color_80));
        tvRefund.setTextColor(getResources().getColor(R.color.color_80));
    }

    private int currentTab = 0;

    private void highlightCurrentTab() {
        if (currentTab == 0) {
            tvAll.setTextColor(getResources().getColor(R.color.color_7a88cc));
        } else if (currentTab == 1) {
            tvUnConsumed.setTextColor(getResources().getColor(R.color.color_7a88cc));
        } else if (currentTab == 2) {
            tvConsumed.setTextColor(getResources().getColor(R.color.color_7a88cc));
        } else if (currentTab == 3) {
            tvRefund.setTextColor(getResources().getColor(R.color.color_7a88cc));
        }
    }

    /**
     * Forwards only an OK result carrying REQUEST_CODE_ORDER_DETAIL, and sends it to the fragment
     * at currentTab. Among this package's fragments, OrderAllFragment is the one that starts the
     * detail with this code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ORDER_DETAIL && resultCode == RESULT_OK) {
            fragments.get(currentTab).onActivityResult(requestCode, resultCode, data);
        }
    }

    public static final int REQUEST_CODE_ORDER_DETAIL = 0x111;

    /**
     * Serves the activity's fragment list by index. It holds the same list instance, so a page
     * index and fragments.get(currentTab) refer to the same fragment.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public void setFragments(List<BaseFragment> fragments) {
            this.fragments = fragments;
        }

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
