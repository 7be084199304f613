/*
 * Shows a hospital introduction page with logo, name, address, description, opening time, photo
 * grid, doctors and goods, plus share, call, ask and description actions. initViews reads the
 * "url" extra and binds the views and click listeners. initData creates both adapters and computes
 * pixel sizes, and initListeners shows loading and starts the request whose HospitalCallback fills
 * the screen. Many fields are package-visible because that callback and the listeners read or
 * write them directly.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;

public class HospitalIntroductionActivity extends BaseActivity {
    private static final String URL_KEY = "url";

    /**
     * logoSize and avatarSize are both 50 dp in pixels and are used as the width and height of the
     * logo load.
     */
    int logoSize;
    int avatarSize;
    private String url;
    ImageView logoView;
    TextView nameView;
    TextView placeView;
    FlowLayout imagesLayout;
    /**
     * Width of each grid photo, with three per row.
     */
    int imageWidth;
    int spacing;
    ScrollView scrollView;
    View doctorSection;
    TextView descView;
    TextView timeView;
    private ListView doctorList;
    DoctorAdapter doctorAdapter;
    private ListView goodsList;
    GoodsAdapter goodsAdapter;
    /**
     * Starts empty so PhoneClickListener ignores taps until the callback stores the hospital's
     * number.
     */
    String phone = "";
    String descUrl;
    /**
     * Null until a successful load, and ShareClickListener does nothing while it stays null.
     */
    HospitalBean hospital;

    public static Bundle buildArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(URL_KEY, url);
        return arguments;
    }

    public void readUrlArgument() {
        Intent intent = getIntent();
        url = intent.getExtras().getString(URL_KEY);
    }

    @Override
    public void initViews() {
        readUrlArgument();
        setContentView(R.layout.activity_hospital_introduction);
        setTitleText("医院介绍");
        showBackButton();
        setRightButton(R.drawable.ic_share, new ShareClickListener(this));
        doctorSection = findViewById(R.id.ll_goods_doctor);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        logoView = (ImageView) findViewById(R.id.img_hospital);
        nameView = (TextView) findViewById(R.id.txt_hospital_name);
        placeView = (TextView) findViewById(R.id.txt_hospital_place);
        descView = (TextView) findViewById(R.id.txt_hospital_desc);
        timeView = (TextView) findViewById(R.id.txt_hospital_time);
        imagesLayout = (FlowLayout) findViewById(R.id.images);
        doctorList = (ListView) findViewById(R.id.list_doctor);
        goodsList = (ListView) findViewById(R.id.list_goods);
        // These listeners read activity fields when tapped, so they see whatever the callback has
        // stored by then.
        goodsList.setOnItemClickListener(new GoodsItemClickListener(this));
        findViewById(R.id.rl_desc).setOnClickListener(new DescClickListener(this));
        findViewById(R.id.ll_ask).setOnClickListener(new AskClickListener(this));
        findViewById(R.id.ll_phone).setOnClickListener(new PhoneClickListener(this));


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        doctorAdapter = new DoctorAdapter(this);
        goodsAdapter = new GoodsAdapter(this);
        doctorList.setAdapter(doctorAdapter);
        goodsList.setAdapter(goodsAdapter);
        logoSize = (int) DisplayUtils.dpToPx(this, 50);
        avatarSize = (int) DisplayUtils.dpToPx(this, 50);
        spacing = (int) DisplayUtils.dpToPx(this, 10);
        // Four spacings are reserved across the screen for three columns. For example, a 1080 px
        // screen at density 3 gives spacing 30 and width (1080 − 120) / 3 = 320 px.
        imageWidth = (DisplayUtils.getScreenWidth(this) - spacing * 4) / 3;
    }



    @Override
    public void initListeners() {
        // Also called by HospitalRetryListener and HospitalReloadListener, so each retry shows
        // loading and sends a fresh request.
        super.initListeners();
        showLoading();
        ApiService.getHospital(this, url, new HospitalCallback(this));
    }


}
