/*
 * Shows the top-level beauty encyclopedia list in a pull-to-refresh list. initViews builds the
 * list and wires a refresh listener, and initData attaches the adapter and triggers autoRefresh.
 * Each refresh then calls loadProjects, whose callback fills the adapter.
 */
package com.prinevio.xzy.ui.index.project;

import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaikeListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.ptr.PtrListView;

public class BeautyKnowledgeActivity extends BaseActivity {

    PtrListView listView;
    BaikeListAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        pageName = "美容百科";
        setContentView(R.layout.activity_beauty_knowledge);
        setTitleText(getResources().getString(R.string.choose_project));
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setEnableShowTip(false);
        listView.setOnRefreshListener(new BeautyKnowledgeRefreshListener(this));
        AppUtil.initListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new BaikeListAdapter(this);
        listView.setAdapter(adapter);
        // autoRefresh comes after setAdapter because the callback writes into adapter once the
        // reply arrives.
        listView.autoRefresh();
    }

    public void loadProjects() {
        ApiService.getProjectList(this, new BaikeKnowledgeCallback(this));
    }
}
