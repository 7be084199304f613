/*
 * Shows a list of cities fetched from the server, with a header row for the located city and a
 * letter bar on the right, and returns the chosen CityBean to the caller under the "city" extra
 * with RESULT_OK. initViews wires up the list, the letter bar and their click, touch and scroll
 * listeners. initData then fills the header from BaseApp.city, attaches the adapter and starts the
 * fetch, and CityListCallback later fills the adapter. The letter bar and the list are kept in
 * step both ways: picking a letter scrolls the list, and scrolling the list highlights the first
 * visible city's letter through the shared isScrolling flag and letterAdapter.
 */
package com.prinevio.xzy.ui.other.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.CityAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;

import java.util.List;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Package-private, so CityScrollListener and SideBarTouchListener in this package can reach
     * the list and the letter bar directly.
     */
    ListView listView;
    ListView sideBar;

    CityAdapter adapter;

    private View headerView;
    private TextView locationText;
    /**
     * Set by CityScrollListener for any non-idle scroll state; only while it is true does
     * scrolling move the letter highlight.
     */
    boolean isScrolling = false;

    LetterSideBarAdapter letterAdapter;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_city_list);
        setTitleText(getResources().getString(R.string.choose_city));
        showBackButton();

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new CityScrollListener(this));

        sideBar = (ListView) findViewById(R.id.side_bar);
        sideBar.setOnItemClickListener(this);
        sideBar.setOnTouchListener(new SideBarTouchListener(this));
        letterAdapter = new LetterSideBarAdapter(this);
        sideBar.setAdapter(letterAdapter);

        // Runs after listView is found, because the header is added to it, and before initData
        // sets the adapter.
        initHeaderView();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_city_list, null);

        // 点击GPS头
        headerView.findViewById(R.id.ll_location).setOnClickListener(new LocationClickListener(this));
        locationText = (TextView) headerView.findViewById(R.id.tv_location);
        // Added as not selectable, so only the ll_location click listener reacts to it. Being the
        // one header, it shifts every city's list position up by one.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // BaseApp.city may be null; the header text then stays as the layout sets it.
        if (BaseApp.city != null) {
            locationText.setText(BaseApp.city.name);
            LogUtils.logError("mLocCityBean is " + BaseApp.city.toString());
        } else {
            LogUtils.logError("mLocCityBean is null");
        }

        adapter = new CityAdapter(this);
        listView.setAdapter(adapter);

        // The loading view shown here is hidden by CityListCallback on both failure and success.
        loadCities();
    }

    public void loadCities() {
        showLoading();
        ApiService.getCityList(this, new CityListCallback(this));
    }

    /**
     * 匹配定位城市
     */
    void matchLocationCity(List<CityBean> cities) {
        // Replaces BaseApp.city with the first server city whose name contains the located name,
        // so a header tap returns the server's bean. For example, a located "Hangzhou" matches an
        // item named "Hangzhou City". With no match, or with a null or empty list, BaseApp.city is
        // left unchanged.
        if (BaseApp.city != null) {
            if (!CollectionUtils.isEmpty(cities)) {
                for (CityBean item : cities) {
                    if (BaseApp.city.name != null && item.name != null && item.name.contains(BaseApp.city.name)) {
                        BaseApp.city = item;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns BaseApp.city, which may be null, under the same "city" key that a list pick uses.
     */
    final void finishWithLocation() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", BaseApp.city);
        data.putExtras(bundle);
        // 设置返回数据
        this.setResult(Activity.RESULT_OK, data);
        // 关闭Activity
        this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This activity listens for clicks on both lists, so the parent separates letter-bar taps
        // from city taps.
        if (parent == sideBar) {
            // 右侧
            letterAdapter.setSelectedPosition(position);
            String letter = letterAdapter.getSelectedLetter();
            scrollToLetter(letter);
        } else {
            Intent data = new Intent();
            // List positions include the header, so position 1 maps to adapter item 0.
            CityBean city = adapter.getItem(position - listView.getHeaderViewsCount());
            Bundle bundle = new Bundle();
            bundle.putSerializable("city", city);
            data.putExtras(bundle);
            // 设置返回数据
            this.setResult(Activity.RESULT_OK, data);
            // 关闭Activity
            this.finish();
        }
    }

    /**
     * 根据首字母滚动
     */
    public void scrollToLetter(String letter) {
        int position = adapter.positionOfInitial(letter);
        LogUtils.logError("position:" + position);
        // positionOfInitial gives -1 when no city has that initial, and the list then stays put.
        // The +1 skips the one header, so adapter index 0 becomes list position 1.
        if (position != -1) {
            //跳转到第一个字母的位置
            listView.setSelection(position + 1);
        }
    }
}
