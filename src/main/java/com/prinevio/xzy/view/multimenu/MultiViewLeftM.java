/*
 * Same two-column picker layout as the province panel, here listing projects on the left and the
 * sub-projects of the selected project on the right. setmProvinces takes a project list and calls
 * loadData, which rebuilds project names and, per project index, parallel SparseArrays of
 * sub-project names and nId values, then installs adapters whose item listeners receive this view.
 * projectIndex chooses which id list getSubProjectId reads, and showText holds the chosen
 * sub-project name with 不限 removed.
 */
package com.prinevio.xzy.view.multimenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiViewLeftM extends LinearLayout implements MenuPanel {

    // 项目
    private ListView         projectListView;
    // 子项目
    private ListView         subProjectListView;
    private AreaItemAdapter projectAdapter;
    SubAreaChooseAdapter subProjectAdapter;
    private List<ProjectBean> projects;

    ExpandTabView expandTabView;

    private int    screenHeight;
    private int screenWidth;
    private int listHeight;
    OnSelectListener onSelectListener;
    // 项目名称
    private ArrayList<String>             projectNames  = new ArrayList<String>();
    // 当前显示的子项目名称
    LinkedList<String> subProjectNames = new LinkedList<String>();
    // 各项目对应的子项目名称
    SparseArray<LinkedList<String>> subProjectNamesByProject = new SparseArray<LinkedList<String>>();
    /**
     * Sub-project nId values per project index, in the same order as the names, so one position
     * maps to both.
     */
    private SparseArray<LinkedList<String>> subProjectIdsByProject = new SparseArray<LinkedList<String>>();
    // 选择位置记录
    private int                             projectPosition       = 0;
    private int                             subProjectPosition   = 0;
    /**
     * Label of the selected sub-project, returned by getShowText.
     */
    String showText = "不限";

    /**
     * Project whose ids getSubProjectId reads; loadData sets it to projectPosition.
     */
    int projectIndex = 0;

    public MultiViewLeftM(Context context) {
        super(context);
        init(context);
    }

    public MultiViewLeftM(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setmExpandTabView(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }

    /**
     * Takes the project list; a null list throws in loadData, and each call rebuilds all data and
     * adapters.
     */
    public void setmProvinces(List<ProjectBean> newProject) {
        projects = newProject;
        loadData(getContext());
    }

    private void init(Context context) {
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Height left for the lists after the status bar and a 135 dp allowance; at density 2 a
        // 1280 px screen with a 50 px bar gives 1280 - 50 - 270 = 960 px.
        listHeight = screenHeight - DisplayUtils.getStatusBarHeight(getContext())
                - (int) DisplayUtils.dpToPx(getContext(), 135);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_mutilmenu_left, this, true);

        projectListView = (ListView) findViewById(R.id.listView);
        subProjectListView = (ListView) findViewById(R.id.listView2);

        ViewGroup.LayoutParams lvProvinceParams = projectListView.getLayoutParams();
        // A quarter of the width for projects, three quarters for sub-projects.
        lvProvinceParams.width = (int) (screenWidth * 0.25);
        lvProvinceParams.height = listHeight;
        projectListView.setLayoutParams(lvProvinceParams);

        ViewGroup.LayoutParams lvCityParams = subProjectListView.getLayoutParams();
        lvCityParams.height = listHeight;
        lvCityParams.width = (int) (screenWidth * 0.75);
        subProjectListView.setLayoutParams(lvCityParams);
    }

    private void loadData(Context context) {
        projectNames.clear();
        subProjectNamesByProject.clear();
        subProjectIdsByProject.clear();
        // Keys are project indices 0 to n-1, so the SparseArray size equals the project count and
        // the size checks below hold.
        for(int index = 0; index < projects.size(); index++) {
            projectNames.add(projects.get(index).name);
            LinkedList<String> list = new LinkedList<String>();
            LinkedList<String> listId = new LinkedList<String>();
            for(int i = 0; i < projects.get(index).subProjectList.size(); i++) {
                list.add(projects.get(index).subProjectList.get(i).name);
                listId.add(projects.get(index).subProjectList.get(i).nId);
            }
            subProjectNamesByProject.put(index, list);
            subProjectIdsByProject.put(index, listId);
        }

        projectAdapter = new AreaItemAdapter(context, projectNames, 0,0);
        projectAdapter.setTextSize(14);
        // Marks the saved project without triggering the click listener.
        projectAdapter.setSelectionSilently(projectPosition);
        projectListView.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new MultiViewLeftMItemListener(this));


        subProjectNames.clear();
        projectIndex = projectPosition;
        // Skips filling when there are no projects, leaving the right column empty.
        if(projectPosition < subProjectNamesByProject.size()) {
            subProjectNames.addAll(subProjectNamesByProject.get(projectPosition));
        }
        subProjectAdapter = new SubAreaChooseAdapter(context, subProjectNames, 0, 0);
        subProjectAdapter.setTextSize(15);
        subProjectListView.setAdapter(subProjectAdapter);
        subProjectAdapter.setOnItemClickListener(new MultiViewLeftMSelectListener(this));

        // Past the end of the list, showText keeps its old value; 不限 is then removed, so an
        // initial 不限 becomes an empty label.
        if(subProjectPosition < subProjectNames.size()) {
            showText = subProjectNames.get(subProjectPosition);
        }
        if(showText.contains("不限"))
        {
            showText = showText.replace("不限", "");
        }
        syncSelection();
    }

    /**
     * 获取子项目的id
     */
    String getSubProjectId(int position) {
        // Throws if projectIndex has no entry or position lies past that project's list.
        return subProjectIdsByProject.get(projectIndex).get(position);
    }

    /**
     * Scrolls both lists to the saved positions.
     */
    public void syncSelection() {
        // 恢复上一次选中的位置
        projectListView.setSelection(projectPosition);
        subProjectListView.setSelection(subProjectPosition);
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void onSelect(String item);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

}
