/*
 * Hosts the user's three collection lists (posts, diaries and goods) as ViewPager pages under a
 * tab row with a sliding indicator. initData either sends a logged-out user to login or builds the
 * three fragments and the pager adapter. A successful login result reruns initData; any other
 * result closes the activity. Tab taps only move the pager, and onPageSelected then slides the
 * indicator and recolors the tabs, so tab state changes in that one place.
 */
package com.prinevio.xzy.ui.person.collect;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ItemsPageAdapter;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final int REQUEST_LOGIN = 1;

    /**
     * Pages 0, 1 and 2 map to posts, diaries and goods in createFragments' list order, in onClick
     * and in the color branches below. Changing the count means changing all of them.
     */
    private static final int TAB_COUNT = 3;
    private TextView postTab;
    private TextView diaryTab;
    private TextView goodsTab;
    private View indicator;
    private ViewPager viewPager;
    private int tabWidth;
    private int currentPage = 0;
    private List<BaseFragment> fragments;
    private ItemsPageAdapter pagerAdapter;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_collect);
        setTitle(R.string.person_collect);
        showBackButton();
        postTab = (TextView) findViewById(R.id.tv_post);
        postTab.setOnClickListener(this);
        diaryTab = (TextView) findViewById(R.id.tv_diary);
        diaryTab.setOnClickListener(this);
        goodsTab = (TextView) findViewById(R.id.tv_goods);
        goodsTab.setOnClickListener(this);
        indicator = findViewById(R.id.select);
        // The indicator is one tab wide minus a 24dp margin on each side. On a 1080px screen at
        // density 3, the margin is 72px and the width is 360 - 144 = 216px.
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) indicator.getLayoutParams());
        int margin = (int) DisplayUtils.dpToPx(this, 24);
        params.width = DisplayUtils.getScreenWidth(this) / TAB_COUNT - margin * 2;
        params.rightMargin = margin;
        params.leftMargin = margin;
        indicator.setLayoutParams(params);
        viewPager = (ViewPager) findViewById(R.id.vp_collect);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            // tabWidth is set only here, after login is confirmed; onPageSelected multiplies it by
            // the page index to get the indicator's target offset.
            tabWidth = DisplayUtils.getScreenWidth(this) / TAB_COUNT;
            createFragments();
            pagerAdapter = new ItemsPageAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    private void createFragments() {
        fragments = new ArrayList<BaseFragment>();
        PostCollectFragment postCollectFragment = new PostCollectFragment();
        fragments.add(postCollectFragment);
        DiaryCollectFragment diaryCollectFragment = new DiaryCollectFragment();
        fragments.add(diaryCollectFragment);
        GoodsCollectFragment goodsCollectFragment = new GoodsCollectFragment();
        fragments.add(goodsCollectFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_diary:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_goods:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old tab is greyed before currentPage changes and the new tab is highlighted after
        // it, so each helper reads the right page.
        resetCurrentTabColor();
        // With tabWidth 360, selecting page 2 animates from the current translationX to 720 over
        // 300 ms. Starting from the current translation, not the old slot, keeps a switch made
        // mid-animation smooth.
        int startX = tabWidth * position;
        int endX = (int) indicator.getTranslationX();
        // "translationX" must match View's setTranslationX for ObjectAnimator to find the
        // property.
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", new float[]{endX, startX});
        animator.setDuration(300);
        animator.start();
        currentPage = position;
        highlightTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void resetCurrentTabColor() {
        if (currentPage == 0) {
            postTab.setTextColor(getResources().getColor(R.color.color_80));
        } else if (currentPage == 1) {
            diaryTab.setTextColor(getResources().getColor(R.color.color_80));
        } else {
            goodsTab.setTextColor(getResources().getColor(R.color.color_80));
        }
    }

    private void highlightTab() {
        if (currentPage == 0) {
            postTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
        } else if (currentPage == 1) {
            diaryTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
        } else {
            goodsTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled here. RESULT_OK reruns initData to build the pages;
        // any other result finishes the activity, so an empty pager is never left showing.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                initData(null);
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
