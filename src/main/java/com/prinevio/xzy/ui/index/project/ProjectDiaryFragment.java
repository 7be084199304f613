/*
 * Lists diaries linked to one project with pull-to-refresh and paged load-more, opening
 * BookDetailActivity for a tapped diary. The project id and name come from the arguments written
 * by newInstance. pageIndex is shared with DiaryListCallback: refresh resets it to 1, load-more
 * raises it before requesting, and the callback lowers it again when a later page fails.
 */
package com.prinevio.xzy.ui.index.project;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.NewDiaryAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class ProjectDiaryFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    PtrListView listView;
    NewDiaryAdapter adapter;
    private String projectId;
    String projectName;
    /**
     * Page number of the last request, starting at 1; the callback reads it to choose between
     * replacing and appending items.
     */
    int pageIndex = 1;

    /**
     * Arguments use the keys "id" and "name", which initData reads back.
     */
    public static ProjectDiaryFragment newInstance(String projectId, String projectName) {
        Bundle bundle = new Bundle();
        bundle.putString("id", projectId);
        bundle.putString("name", projectName);
        ProjectDiaryFragment fragment = new ProjectDiaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = "项目关联日记";
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_project_diary);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle extras = getArguments();
        projectId = extras.getString("id");
        projectName = extras.getString("name");
        adapter = new NewDiaryAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        // autoRefresh runs after the adapter is attached because the callback writes into adapter.
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexDiaryBean bean = adapter.getItem(position);
        if(bean != null) {
            BookDetailActivity.start(getHostActivity(), bean.diary_id);
        }
    }

    @Override
    public void onLoadMore() {
        // Incrementing before the request means a failure must be undone by the callback, or that
        // page would be skipped.
        pageIndex++;
        loadDiaries();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadDiaries();
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    private void loadDiaries() {
        ApiRequests.newDiary(getHostActivity(), projectId, pageIndex, new DiaryListCallback(this));
    }
}
