/*
 * Lists diaries for one project chosen in the activity's panel. Unlike the hot and new fragments,
 * initData only sets up the adapter and starts no load. Loading begins when ProjectSelectListener
 * calls setProject, which stores the id and name and refreshes the list. projectId goes into every
 * request, and ProjectDiaryCallback uses projectName in its empty-list message. pageNo is shared
 * with that callback for paging and rollback.
 */
package com.prinevio.xzy.ui.index.record;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.NewDiaryAdapter;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class ProjectChooseDiaryFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {
    PtrListView listView;
    NewDiaryAdapter adapter;
    /**
     * Null until setProject runs. A refresh before that sends null, which is the same request
     * NewDiaryFragment makes.
     */
    private String projectId;
    /**
     * Package-private so ProjectDiaryCallback can put it in the empty-list message.
     */
    String projectName;
    /**
     * A 1-based page counter, read and decremented by ProjectDiaryCallback.
     */
    int pageNo = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = "全部项目";
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_hot_recommend);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setEnableShowTip(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new NewDiaryAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexDiaryBean bean = adapter.getItem(position);
        if (bean != null) {
            BookDetailActivity.start(getHostActivity(), bean.diary_id);
        }
    }

    public void setProject(String name, String id) {
        // A later choice overwrites both values, and the refresh below reloads the list for the
        // new project.
        projectId = id;
        projectName = name;
        LogUtils.logError("projectId:" + projectId + ", projectName:" + projectName);
        // If setProject runs before initViews, listView is null and nothing loads. initData does
        // not load either.
        if (listView != null) {
            listView.autoRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request. ProjectDiaryCallback lowers it again on failure.
        pageNo++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadPage();
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    private void loadPage() {
        LogUtils.logError("id:" + projectId + ",name:" + projectName);
        // Each request reads projectId at call time, so load-more pages follow the most recently
        // set project.
        ApiRequests.newDiary(getHostActivity(), projectId, pageNo, new ProjectDiaryCallback(this));
    }
}
