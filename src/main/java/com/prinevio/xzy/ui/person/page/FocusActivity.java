/*
 * Hosts two tabs of followed items, users and circles, in a ViewPager, with a sliding indicator
 * under the selected tab. Tab clicks and page swipes go through listener classes back to
 * selectTab, which recolours both tab texts, moves the indicator and switches the pager page. The
 * indicator's start position and travel distance are computed once in initViews from the screen
 * width, so initViews must run before selectTab.
 */
package com.prinevio.xzy.ui.person.page;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ItemsPageAdapter;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class FocusActivity extends BaseFragmentActivity {
    // views
    private TextView userTab;
    private TextView circleTab;
    private View indicator;
    private ViewPager viewPager;

    // values
    private int indicatorOffset; // 指示灯的偏移量    
    private boolean firstLoad = true;
    private ItemsPageAdapter pagerAdapter;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_focus);
        setHeaderTitle("我的关注");
        initBackButton();
        userTab = (TextView) findViewById(R.id.tv_users);
        circleTab = (TextView) findViewById(R.id.tv_circle);
        indicator = findViewById(R.id.select);
        viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        userTab.setOnClickListener(new FocusTabOnClickListener(this));
        circleTab.setOnClickListener(new FocusTabOffClickListener(this));
        viewPager.setOnPageChangeListener(new FocusPageChangeListener(this));

        int screenWidth = DisplayUtils.getScreenWidth(this);
        // The indicator moves by half the screen width between its two positions.
        indicatorOffset = screenWidth / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // The left margin is half of (half width minus 70dp); on a 1080px screen at 3x density,
        // (540 - 210) / 2 = 165px.
        params.leftMargin = (indicatorOffset - (int) DisplayUtils.dpToPx(this, 70)) / 2;
        indicator.setLayoutParams(params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<BaseFragment> fragments = new ArrayList<>();
        FocusUserFragment userFragment = new FocusUserFragment();
        fragments.add(userFragment);
        FocusCircleFragment circleFragment = new FocusCircleFragment();
        fragments.add(circleFragment);
        pagerAdapter = new ItemsPageAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        selectTab(true);
    }

    void selectTab(boolean isUser) {
        userTab.setTextColor(getResources().getColor(R.color.color_80));
        circleTab.setTextColor(getResources().getColor(R.color.color_80));
        if (isUser) {
            userTab.setTextColor(getResources().getColor(R.color.color_99aaff));
            // The first call comes from initData, while the indicator is still at translation 0,
            // so no animation runs then.
            if (firstLoad) {
                firstLoad = false;
            } else {
                // Slides the indicator from its current position back to translation 0 over 350
                // ms.
                ObjectAnimator.ofFloat(indicator, "translationX", indicator.getTranslationX(), 0).setDuration(350).start();
            }

            viewPager.setCurrentItem(0);
        } else {
            circleTab.setTextColor(getResources().getColor(R.color.color_99aaff));

            // Skips the animation when the indicator already sits at the second position.
            if (indicator.getTranslationX()!=indicatorOffset)
                ObjectAnimator.ofFloat(indicator, "translationX", indicator.getTranslationX(), indicatorOffset).setDuration(350).start();
            viewPager.setCurrentItem(1);
        }
    }
}
