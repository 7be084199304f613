/*
 * Home tab: a pull-to-refresh list of diaries under a large header that holds an auto-scrolling
 * banner, a scaled carousel of beauty club items, a flow of medical-beauty selections and shortcut
 * entries, with a city label and search bar above. initViews builds the views and the header.
 * initData creates the adapters, registers the location receiver and binds any saved
 * IndexDataBean, and onActivityCreated then calls autoRefresh, whose onRefresh fetches fresh index
 * data for a callback that holds this fragment. bindData fills every section from one
 * IndexDataBean and saves it. Results from the city picker, login and diary screens return through
 * onActivityResult.
 */
package com.prinevio.xzy.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BannerPageAdapter;
import com.prinevio.xzy.adapter.BeautyClubPageAdapter;
import com.prinevio.xzy.adapter.BeautySelectionAdapter;
import com.prinevio.xzy.adapter.IndexDiaryAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.IndexDataBean;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.ui.broadcase.LocBroadcast;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.index.project.BeautyKnowledgeActivity;
import com.prinevio.xzy.ui.other.city.CityListActivity;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.view.AutoScrollViewPage;
import com.prinevio.xzy.view.CircleIndicator;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.umeng.a.g_2;

public class IndexFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    /**
     * Equals 272; when a login started with this code returns RESULT_OK, onActivityResult opens
     * the consult screen.
     */
    private final static int REQUEST_CODE_LOGIN = 256 + 16;

    /**
     * onActivityResult checks this first, whatever the result code; only RESULT_OK leads to
     * notifyDiariesChanged.
     */
    public final static int REQUEST_CODE_REFRESH = 4;
    /**
     * Equals 4097; used for CityListActivity, whose result carries the chosen CityBean under the
     * "city" extra.
     */
    public final static int REQUEST_CODE_CITY = 64 * 64 + 1;

    // 轮播从中间位置开始，便于双向循环滑动
    private final static int BANNER_LOOP_FACTOR = 30;

    private TextView cityView;
    private View searchView, titleView;

    PtrListView listView;

    View headerView;

    private View diaryLayout, bannerLayout;

    AutoScrollViewPage bannerPager;
    CircleIndicator bannerIndicator;
    BannerPageAdapter bannerAdapter;

    ViewPager beautyClubPager;
    private BeautyClubPageAdapter beautyClubAdapter;

    private FlowLayout selectionLayout;
    BeautySelectionAdapter medicalAdapter;

    private IndexDiaryAdapter diaryAdapter;

    private LocalBroadcastManager broadcastManager;
    private LocBroadcast locReceiver;

    /**
     * Number of banners in the last bound data; it stays 0 until bindData sees a non-empty ad
     * list.
     */
    int bannerCount;
    /**
     * Set by adjustBannerHeight; nothing in this class reads it.
     */
    float headerOffset;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.indexFragment);
    }

    @Override
    public void initViews() {
        super.initViews();

        setContentView(R.layout.fragment_index);

        cityView = (TextView) findViewById(R.id.tv_city);
        cityView.setOnClickListener(this);

        titleView = findViewById(R.id.tv_header_title);

        searchView = findViewById(R.id.ll_search);
        searchView.setOnClickListener(this);

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setEnableShowTip(true);
        listView.setOnScrollListener(new IndexScrollListener(this));
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // The footer shows a fixed label and hands clicks to IndexMoreListener; this list
        // registers no load-more listener, so it does not page.
        listView.setMoreText("点击查看更多", new IndexMoreListener(this));

        initHeaderView();

        // Starts in the scrolled-to-top state: the title is hidden and the city and search
        // backgrounds sit at alpha 51 of 255.
        updateTitleAlpha(0);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        if (BaseApp.city != null) {
            cityView.setText(BaseApp.city.name);
        }

        registerLocReceiver();

        diaryAdapter = new IndexDiaryAdapter(getHostActivity());
        diaryAdapter.setFragment(this);
        listView.setAdapter(diaryAdapter);

        bannerAdapter = new BannerPageAdapter(getHostActivity());
        bannerPager.setAdapter(bannerAdapter);

        beautyClubAdapter = new BeautyClubPageAdapter(getHostActivity());
        beautyClubPager.setAdapter(beautyClubAdapter);

        medicalAdapter = new BeautySelectionAdapter(getHostActivity());
        selectionLayout.setOnItemClickListener(new IndexBeautySelectionItemListener(this));
        selectionLayout.setAdapter(medicalAdapter);

        // Binds the saved data when there is any, so the header has content before the refresh
        // started in onActivityCreated returns.
        IndexDataBean bean = IndexDataBean.readObject(getHostActivity());
        if (bean != null) {
            bindData(bean);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.autoRefresh();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.header_list_index, null, false);

        bannerLayout = headerView.findViewById(R.id.fl_banner);
        bannerPager = (AutoScrollViewPage) headerView.findViewById(R.id.vp_banner);
        bannerPager.setOnPageChangeListener(new IndexPageChangeListener(this));
        adjustBannerHeight();
        bannerIndicator = (CircleIndicator) headerView.findViewById(R.id.indicator_banner);

        beautyClubPager = (ViewPager) headerView.findViewById(R.id.vp_beauty_club);
        beautyClubPager.setPageMargin((int) DisplayUtils.dpToPx(getHostActivity(), 10));
        beautyClubPager.setPageTransformer(true, new ScaleInTransformer(0.8f));
        // Keeps up to three pages on each side attached, so neighbouring items beside the narrowed
        // pager are not recreated on each swipe.
        beautyClubPager.setOffscreenPageLimit(3);
        headerView.findViewById(R.id.ll_beauty_club1).setOnTouchListener(new IndexTouchListener(this));
        adjustPagerLayout(beautyClubPager);

        selectionLayout = (FlowLayout) headerView.findViewById(R.id.flow_beauty_select);
        selectionLayout.setHorizontalSpacing(DisplayUtils.dpToPx(getHostActivity(), 8));

        headerView.findViewById(R.id.ll_beauty).setOnClickListener(new IndexBeautyRecordClickListener(this));

        headerView.findViewById(R.id.ll_discount).setOnClickListener(this);

        headerView.findViewById(R.id.ll_knowledge).setOnClickListener(this);

        headerView.findViewById(R.id.ll_consult).setOnClickListener(this);

        headerView.findViewById(R.id.ll_beauty_club).setOnClickListener(new IndexBeautyClubClickListener(this));
        headerView.findViewById(R.id.ll_beauty_select).setOnClickListener(new IndexBeautySelectionClickListener(this));
        diaryLayout = headerView.findViewById(R.id.ll_beauty_diary);
        diaryLayout.setOnClickListener(new IndexBeautyDiaryClickListener(this));

        // The header is not selectable and carries no data object. Older ListView versions accept
        // headers only before setAdapter, which initData calls, so initViews must run first.
        listView.addHeaderView(headerView, null, false);
    }

    /**
     * Sizes the banner at full screen width and half that height, e.g. 1080 by 540 pixels, and
     * records headerOffset as that height plus 76dp.
     */
    private void adjustBannerHeight() {
        int w = DisplayUtils.getScreenWidth(getHostActivity());
        int h = w / 2;
        headerOffset = h + DisplayUtils.dpToPx(getHostActivity(), 76);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, h);
        bannerPager.setLayoutParams(lp);
    }

    /**
     * Makes the pager three quarters of the screen wide and half that tall, with one eighth of the
     * screen as margin on each side. On a 1080px screen that gives 810 by 405 with 135px margins,
     * and 135 + 810 + 135 fills the width, so the pager is centred.
     */
    private void adjustPagerLayout(ViewPager vp) {
        int w = (int) (DisplayUtils.getScreenWidth(getHostActivity()) * 0.75);
        int h = w / 2;
        int margin = DisplayUtils.getScreenWidth(getHostActivity()) / 8;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        vp.setLayoutParams(lp);
    }

    /**
     * The receiver registered here for the location action is given the city label; onDestroy
     * unregisters it with the same manager.
     */
    private void registerLocReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinevio.xzy.ui.LocBroadcast.location");
        locReceiver = new LocBroadcast(cityView);
        broadcastManager.registerReceiver(locReceiver, intentFilter);
    }

    /**
     * Maps a scroll-driven alpha to the look of the title bar. Up to 0.2, the city and search
     * backgrounds are reloaded and faded from 51 at 0 towards 0 at 0.2, while the title takes the
     * same alpha. Between 0.2 and 1, the backgrounds are transparent and the title fades in. Above
     * 1, the title is clamped to fully opaque.
     */
    void updateTitleAlpha(float alpha) {
        if (alpha > 1) {
            cityView.setBackgroundColor(Color.TRANSPARENT);
            searchView.setBackgroundColor(Color.TRANSPARENT);
            titleView.setAlpha(1);
        } else {
            titleView.setAlpha(alpha);
            if (alpha <= 0.2f) {
                // The drawables are set again on each call because the other branches replace them
                // with a plain transparent colour.
                cityView.setBackgroundDrawable(getHostActivity().getResources().getDrawable(R.drawable.bg_location_city));
                searchView.setBackgroundDrawable(getHostActivity().getResources().getDrawable(R.drawable.bg_home_search));
                // E.g. alpha 0.1 gives (0.2 - 0.1) * 255, about 25.5, truncated to 25.
                int intAlpha = (int) ((0.2 - alpha) * 255);
                cityView.getBackground().setAlpha(intAlpha);
                searchView.getBackground().setAlpha(intAlpha);
            } else {
                cityView.setBackgroundColor(Color.TRANSPARENT);
                searchView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
            // Each resume jumps back to the loop start: with 5 banners that is position 150, and
            // with none bound yet it is 0.
            bannerPager.setCurrentItem(bannerCount * BANNER_LOOP_FACTOR);
        }
    }

    /**
     * On show, refreshes the city label from BaseApp.city and restarts the banner as onResume
     * does; on hide, stops autoscroll.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (BaseApp.city != null) {
                cityView.setText(BaseApp.city.name);
            }
            if (bannerPager != null) {
                bannerPager.startAutoScroll();
                bannerPager.setCurrentItem(bannerCount * BANNER_LOOP_FACTOR);
            }
        } else {
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(locReceiver);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_search:
                g_2.b(getHostActivity(),getHostActivity().getResources().getString(R.string.click_index_search));
                SearchActivity.start(getHostActivity(), false);
                break;
            case R.id.tv_city:
                intent = new Intent(getHostActivity(), CityListActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CITY);
                break;
            case R.id.ll_discount:
                g_2.b(getHostActivity(),getHostActivity().getResources().getString(R.string.click_index_discound_limite));
                getHostActivity().startActivity(new Intent(getHostActivity(), DiscountLimitActivity.class));
                break;
            case R.id.ll_knowledge:
                g_2.b(getHostActivity(),getHostActivity().getResources().getString(R.string.click_index_beauty_knowledge));
                getHostActivity().startActivity(new Intent(getHostActivity(), BeautyKnowledgeActivity.class));
                break;
            case R.id.ll_consult:
                g_2.b(getHostActivity(),getHostActivity().getResources().getString(R.string.click_index_beauty_consult));
                // When not logged in, this goes to login with REQUEST_CODE_LOGIN, and
                // onActivityResult opens the consult screen after a successful login.
                if (!AppUtil.isLogin()) {
                    AppUtil.toLogin(this, REQUEST_CODE_LOGIN);
                } else {
                    openConsult();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        ApiService.getIndex(getHostActivity(), new IndexDataLoadCallback(this));
    }

    /**
     * Fills all header sections and the diary list from one IndexDataBean, then saves it. An ad
     * list that CollectionUtils.isEmpty reports as empty hides the banner block and leaves
     * bannerCount unchanged; an empty diary list likewise hides the diary block.
     */
    void bindData(IndexDataBean data) {
        if (CollectionUtils.isEmpty(data.ad)) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerAdapter.updateBanners(data.ad);
            bannerCount = data.ad.size();
            bannerIndicator.createDots(bannerCount, 0);
            bannerPager.setCurrentItem(bannerCount * BANNER_LOOP_FACTOR);
        }

        beautyClubAdapter.setItems(data.club);
        if (!CollectionUtils.isEmpty(data.club)) {
            // Starts the carousel at the adapter count divided by the club count, e.g. 300 / 3 =
            // 100, animated; it is skipped for an empty list, where the integer division would
            // throw.
            beautyClubPager.setCurrentItem(beautyClubAdapter.getCount() / data.club.size(), true);
        }
        medicalAdapter.setItems(data.medical);
        diaryAdapter.setItems(data.diary);
        if (CollectionUtils.isEmpty(data.diary)) {
            diaryLayout.setVisibility(View.GONE);
        } else {
            diaryLayout.setVisibility(View.VISIBLE);
        }

        // Saved every time, including right after binding the saved copy read in initData.
        data.saveObject(getHostActivity());
    }

    /**
     * Called from onClick and from a successful login result; it posts IndexImRunnable to the UI
     * thread and does nothing while BaseApp.user is null.
     */
    private void openConsult() {
        if (BaseApp.user != null) {
            getHostActivity().runOnUiThread(new IndexImRunnable(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexDiaryBean book = diaryAdapter.getItem(position);
        if (book != null) {
            BookDetailActivity.start(getHostActivity(), book.diary_id);
        }
    }

    public void notifyDiariesChanged() {
        if (diaryAdapter != null) {
            diaryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the other cases and independent of the result code, so a non-OK refresh
        // result is consumed here and never reaches super.
        if (requestCode == REQUEST_CODE_REFRESH) {
            if (resultCode == Activity.RESULT_OK) {
                notifyDiariesChanged();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CITY
                && data != null && data.getExtras() != null) {
            // Replaces the app-wide city, which initData and onHiddenChanged also read for the
            // label.
            BaseApp.city = (CityBean) data.getExtras().getSerializable("city");
            cityView.setText(BaseApp.city.name);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            openConsult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
