package com.prinevio.xzy.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.GuidePageAdapter;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.view.CircleIndicator;

/**
 * Onboarding pager. The last page swaps the dot indicator for the button that opens HomeActivity.
 */
public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    GuidePageAdapter pageAdapter;
    View bottomLayout;
    CircleIndicator indicator;
    View toHomeButton;

    /**
     * handler and bottomBackground are package-visible because GuideSkipListener and
     * GuidePageChangeListener use them directly.
     */
    Handler handler = new Handler();
    ColorDrawable bottomBackground = new ColorDrawable(Color.WHITE);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_guide);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        bottomLayout = findViewById(R.id.fl_bottom);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        toHomeButton = findViewById(R.id.to_home);

        toHomeButton.setOnClickListener(new GuideSkipListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        pageAdapter = new GuidePageAdapter(this);
        viewPager.setAdapter(pageAdapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new GuidePageChangeListener(this));
        viewPager.setCurrentItem(0);

        // 229 of 255 is about 90% opacity. On the last page GuidePageChangeListener lowers it to
        // 191, about 75%.
        bottomBackground.setAlpha(229); // 0.9
        bottomLayout.setBackgroundDrawable(bottomBackground);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    protected void onDestroy() {
        // pageAdapter stays null if initData never ran.
        if (pageAdapter != null)
            pageAdapter.setListener(null);
        super.onDestroy();
    }
}
