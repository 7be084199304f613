/*
 * Lists the child projects under one encyclopedia entry and opens ProjectDetailActivity for a
 * tapped row. The entry's id and name arrive as intent extras set by start. initData reads them,
 * titles the screen with the name and triggers autoRefresh. Every refresh then asks ApiService for
 * the children of projectId through BaikeProjectCallback.
 */
package com.prinevio.xzy.ui.index.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BeautyProjectListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.BaikeProjectBean;
import com.prinevio.xzy.view.ptr.PtrListView;

public class BeautyProjectActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    PtrListView listView;
    BeautyProjectListAdapter adapter;
    private String projectId;
    String projectName;

    /**
     * Extras are keyed "id" and "name"; initData reads the same keys, so both sides must change
     * together.
     */
    public static void start(Context context, String projectId, String projectName) {
        Intent intent = new Intent(context, BeautyProjectActivity.class);
        intent.putExtra("id", projectId);
        intent.putExtra("name", projectName);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        pageName = "美容百科_二级界面";
        setContentView(R.layout.activity_beauty_project);
        showBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no projectId to query, so the screen closes instead of loading.
        if(extras == null) {
            finish();
            return;
        }
        projectName = extras.getString("name");
        setTitleText(projectName);
        projectId = extras.getString("id");
        adapter = new BeautyProjectListAdapter(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onRefresh() {
        ApiService.getProjectChildren(this, projectId, new BaikeProjectCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BaikeProjectBean bean = adapter.getItem(position);
        // A null item leaves the tap with no effect. Otherwise the child's name, nid and
        // wikipedia_url become the detail screen's title, project id and page URL.
        if(bean != null) {
            com.umeng.a.g_2.b(this, getResources().getString(R.string.click_all_project));
            ProjectDetailActivity.start(this, bean.name, bean.nid, bean.wikipedia_url);
        }
    }
}
