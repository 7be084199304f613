/*
 * Shows one doctor's profile in a collapsible header above a pull list of that doctor's products.
 * initViews binds the views and the drag layout. initData then reads the doctor id from the launch
 * extras, adds the description header, installs the adapter and calls loadDoctor, and
 * DoctorCallback fills the package-visible view fields when the reply arrives. DragPercentListener
 * feeds drag percentages to applyDragRatio, which fades the head layout and shrinks the avatar,
 * and tapping a product opens its goods detail page.
 */
package com.prinevio.xzy.ui.shop.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShopByDoctorAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.drag.DragTopLayout;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.hyphenate.easeui.widget.CircleImageView;

public class DoctorDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String URL_KEY = "url";
    /**
     * Value of the "doctor_id" extra written by start() and read in initData.
     */
    private String doctorId;

    /**
     * Pixel distance for 56 dp that the avatar moves up at full shrink; 0 means it has not been
     * computed yet.
     */
    private int collapseOffset;
    private float maxScroll;

    /**
     * Left package-visible so DoctorCallback and DragPercentListener can write into these views
     * directly.
     */
    View headLayout;
    CircleImageView avatarView;
    TextView nameView;
    TextView positionView;
    TextView hospitalView;
    TextView hospitalAddressView;
    TextView descView;
    private PtrListView listView;

    ShopByDoctorAdapter adapter;
    private View headerView;
    private DragTopLayout dragLayout;

    public static Bundle buildArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(URL_KEY, url);
        return arguments;
    }

    /**
     * Launches this screen with the doctor id as the "doctor_id" extra, which initData reads back.
     */
    public static void start(Context context, String doctorId) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra("doctor_id", doctorId);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_doctor);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        nameView = (TextView) findViewById(R.id.tv_doctor_name);
        positionView = (TextView) findViewById(R.id.tv_doctor_position);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        hospitalAddressView = (TextView) findViewById(R.id.tv_hospital_address);
        headLayout = findViewById(R.id.ll_head);
        avatarView = (CircleImageView) findViewById(R.id.iv_avater);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        AppUtil.initListView(this, listView);
        setupDragLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        maxScroll = DisplayUtils.dpToPx(this, 207);
        LogUtils.logDebug("max_scroll:" + maxScroll);
        Intent intent = getIntent();
        // Without extras there is no doctor id, so the screen closes before the header, adapter or
        // request are set up.
        if (intent.getExtras() == null) {
            finish();
            return;
        }
        doctorId = intent.getExtras().getString("doctor_id");
        // The header goes in before setAdapter, because ListView on older platform versions
        // rejects headers added after an adapter is set.
        addHeader();
        adapter = new ShopByDoctorAdapter(this);
        listView.setAdapter(adapter);
        loadDoctor();
    }

    private void setupDragLayout() {
        dragLayout.setkeep((int) DisplayUtils.dpToPx(this, 45));
        dragLayout.setOnPercentListener(new DragPercentListener(this));
    }

    private void addHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.head_doctor_list, null, false);
        descView = (TextView) headerView.findViewById(R.id.tv_desc);
        // Added with no data and marked not selectable, so the description row is not treated as a
        // clickable item.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item opens nothing.
        ShopBean bean = adapter.getItem(position);
        if (bean != null) {
            ActivityNavigator.startActivity(this, GoodDetailActivity.class,
                    GoodDetailActivity.buildArguments(bean.shopId, 2));
        }
    }

    /**
     * Above 1 the head is fully opaque and the avatar keeps its last transform. Otherwise alpha
     * follows percent, and the shrink is capped at 0.633. For example, 0.5 gives scale 0.5 and a
     * lift of 0.5 × 56 dp = 28 dp, while 0.9 gives alpha 0.9 but scale 0.367 and a lift of about
     * 35.4 dp.
     */
    void applyDragRatio(float percent) {
        LogUtils.logDebug("ratio:" + percent);
        if (collapseOffset == 0) {
            collapseOffset = (int) DisplayUtils.dpToPx(this, 56);
        }
        if (percent > 1) {
            headLayout.setAlpha(1f);
        } else {
            headLayout.setAlpha(percent);
            float shrinkPercent = percent >= 0.633f ? 0.633f : percent;
            avatarView.setScaleX(1 - shrinkPercent);
            avatarView.setScaleY(1 - shrinkPercent);
            avatarView.setTranslationY(-1 * shrinkPercent * collapseOffset);
        }
    }

    /**
     * Package-visible so DoctorRetryListener can call it again; DoctorCallback hides the loading
     * view on both outcomes.
     */
    final void loadDoctor() {
        showLoading();
        ApiRequests.getShopDoctor(this, doctorId, new DoctorCallback(this));
    }


}
