/*
 * Project and sub-project picker that keeps whole SubProjectBean objects per project and hands
 * them to the sub-project adapter. setmListProject feeds loadData, which builds project names and
 * a SparseArray of sub-project lists keyed by project index, picks the project column background
 * from the list length, and installs adapters whose item listeners receive this view. selectByName
 * restores a selection from names, updating both adapters and the saved positions before
 * syncSelection scrolls the lists.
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
import com.prinevio.xzy.bean.SubProjectBean;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiViewMiddle extends LinearLayout implements MenuPanel {

    // 项目
    private ListView projectListView;
    // 子项目
    private ListView subProjectListView;
    private AreaDrawableAdapter projectAdapter;
    SubProjectAdapter subProjectAdapter;
    private List<ProjectBean> projects;

    ExpandTabView expandTabView;

    private int screenHeight;
    private int screenWidth;
    private int listHeight;
    OnSelectListener onSelectListener;
    // 项目名称
    private ArrayList<String> projectNames = new ArrayList<String>();
    // 当前显示的子项目
    LinkedList<SubProjectBean> subProjects    = new LinkedList<SubProjectBean>();
    // 各项目对应的子项目
    SparseArray<LinkedList<SubProjectBean>> subProjectsByProject = new SparseArray<LinkedList<SubProjectBean>>();
    // 选择位置记录
    private int projectPosition = 0;
    private int subProjectPosition = 0;
    /**
     * Name of the selected sub-project with 不限 removed, returned by getShowText.
     */
    String showText = "不限";

    public MultiViewMiddle(Context context) {
        super(context);
        init(context);
    }

    public MultiViewMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A null list throws in loadData; call setmExpandTabView first, because loadData hands the
     * current expandTabView to the sub-project adapter.
     */
    public void setmListProject(List<ProjectBean> project) {
        projects = project;
        loadData(getContext());
    }

    private void init(Context context) {

        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Screen height less status bar and a 135 dp allowance sizes both lists.
        listHeight = screenHeight
                - DisplayUtils.getStatusBarHeight(getContext())
                - (int) DisplayUtils.dpToPx(getContext(), 135);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Set to vertical before the shared two-list layout is inflated into this view.
        this.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.layout_mutilmenu_left, this, true);

        projectListView = (ListView) findViewById(R.id.listView);
        subProjectListView = (ListView) findViewById(R.id.listView2);

        ViewGroup.LayoutParams lvProjectParams = projectListView
                .getLayoutParams();
        // Width split 1:3 between the project and sub-project columns.
        lvProjectParams.width = (int) (screenWidth * 0.25);
        lvProjectParams.height = listHeight;
        projectListView.setLayoutParams(lvProjectParams);

        ViewGroup.LayoutParams lvSubProjectParams = subProjectListView
                .getLayoutParams();
        lvSubProjectParams.height = listHeight;
        lvSubProjectParams.width = (int) (screenWidth * 0.75);
        subProjectListView.setLayoutParams(lvSubProjectParams);
    }

    public void setmExpandTabView(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }


    /**
     * 加载数据
     */
    private void loadData(Context context) {
        // Clears first, then keys each project's list by its index in projects.
        projectNames.clear();
        subProjectsByProject.clear();
        for (int i = 0; i < projects.size(); i++) {
            projectNames.add(projects.get(i).name);
            LinkedList<SubProjectBean> list = new LinkedList<SubProjectBean>();
            for (int j = 0; j < projects.get(i).subProjectList.size(); j++) {
                list.add(projects.get(i).subProjectList.get(j));
            }
            subProjectsByProject.put(i, list);

        }

        // The background depends on whether the rows, counted at 135 dp each, reach the screen
        // height: at density 3, 15 projects give 6075 px ≥ 1920 and use popup_main_background, 4
        // give 1620 px and use color_f5.
        if (projectNames.size() * (int) DisplayUtils.dpToPx(getContext(), 135) >= screenHeight) {
            projectListView.setBackgroundColor(getResources().getColor(R.color.popup_main_background));
        } else {
            projectListView.setBackgroundColor(getResources().getColor(R.color.color_f5));
        }

        projectAdapter = new AreaDrawableAdapter(context, projectNames, 0,0);
        projectAdapter.setTextSize(14);
        // Marks the saved project silently before the adapter is attached.
        projectAdapter.setSelectionSilently(projectPosition);
        projectListView.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new MultiViewMiddleItemListener(this));

        subProjects.clear();
        // With no projects no key exists, so the sub-project list stays empty.
        if (projectPosition < subProjectsByProject.size()) {
            subProjects.addAll(subProjectsByProject.get(projectPosition));
        }
        subProjectAdapter = new SubProjectAdapter(context, subProjects, 0, 0);
        // The adapter gets whatever expandTabView is set at this moment, null if setmExpandTabView
        // has not run yet.
        subProjectAdapter.setExpandTabView(expandTabView);
        subProjectAdapter.setTextSize(15);
        subProjectListView.setAdapter(subProjectAdapter);
        subProjectAdapter.setOnItemClickListener(new MultiViewMiddleSelectListener(this));

        // Past the end of the list, showText keeps its previous value before 不限 is removed.
        if(subProjectPosition < subProjects.size())
        {
            showText = subProjects.get(subProjectPosition).name;
        }
        if(showText.contains("不限"))
        {
            showText = showText.replace("不限","");
        }
        syncSelection();
    }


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

    /**
     * Both names must be non-null or nothing changes. The first project whose name equals
     * projectname exactly is selected and its sub-projects loaded; if none matches, the
     * sub-projects already shown are searched instead.
     */
    public void selectByName(String projectname, String subProjectName)
    {
        if(projectname != null && subProjectName != null) {
            for(int index = 0; index < projectNames.size(); index++) {
                if(projectNames.get(index).equals(projectname)) {
                    this.projectAdapter.selectPosition(index);
                    subProjects.clear();
                    if (index < subProjectsByProject.size()) {
                        subProjects.addAll(subProjectsByProject.get(index));
                    }
                    this.projectPosition = index;
                    break;
                }
            }

            for(int j = 0; j < subProjects.size(); j++)
            {
                // Names are compared with 不限 removed against the trimmed argument, so an entry
                // named 不限 matches a blank subProjectName such as two spaces; only the first match
                // is taken.
                if(subProjects.get(j).name.replace("不限","").equals(subProjectName.trim()))
                {
                    this.subProjectAdapter.selectPosition(j);
                    this.subProjectPosition = j;
                    break;
                }
            }

            // Scrolls both lists to the newly stored positions.
            syncSelection();
        }
    }
}
