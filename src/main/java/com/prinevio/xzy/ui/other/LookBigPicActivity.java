/*
 * Shows a list of images in a swipeable pager. start packs the paths and the starting index into
 * extras, and initData reads them back, fills the adapter and jumps to that index. The label reads
 * "n/total", where total is the size of the path list. initData depends on viewPager and pageText,
 * which initViews sets. The adapter's completion callback closes the screen.
 */
package com.prinevio.xzy.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BigPicPageAdapter;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.listener.OnCompleteListener;
import com.prinevio.xzy.view.photoview.HackyViewPager;

import java.util.ArrayList;

public class LookBigPicActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnCompleteListener {

    private HackyViewPager viewPager;
    private BigPicPageAdapter adapter;
    private TextView pageText;
    private int position;
    private ArrayList<String> paths;
    private int total;

    /**
     * The keys "paths" and "pos" must match the ones initData reads.
     */
    public static void start(Context context, ArrayList<String> paths, int pos) {
        Intent intent = new Intent(context, LookBigPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("paths", paths);
        bundle.putInt("pos", pos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_look_big_pic);
        pageText = (TextView) findViewById(R.id.tv_pos);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getIntent().getExtras();
        // With no extras there is nothing to show, so the screen finishes and returns before
        // touching the pager.
        if (arguments == null) {
            finish();
            return;
        }
        position = arguments.getInt("pos");
        paths = arguments.getStringArrayList("paths");
        // total is only used to build the page label.
        total = CollectionUtils.size(paths);
        adapter = new BigPicPageAdapter(this);
        adapter.setCallback(this);
        adapter.setItems(paths);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // ViewPager does not report a selection when the requested item is already current, for
        // example pos 0 on a new pager. This direct call makes sure the label is set. For pos 0
        // with 3 paths it shows "1/3".
        onPageSelected(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHeaderVisible(true);
    }

    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // pos counts from zero, so page index 2 of 5 shows "3/5".
        pageText.setText((pos + 1) + "/" + total);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onComplete() {
        finish();
    }
}
