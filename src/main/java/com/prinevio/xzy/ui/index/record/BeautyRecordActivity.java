/*
 * Hosts three diary lists in one fragment container: hot, newest and per-project. Two tabs and a
 * project drop-down (AllProjectView) switch between them. selectedId records the current choice as
 * a tab view id or R.id.ll_project, and it survives recreation under "selectId". The project list
 * is requested in initData, and again when the panel is opened while projectList is still null.
 * ProjectListCallback fills projectList, and ProjectSelectListener reacts to a pick by writing
 * selectedId and the tab views and giving projectFragment its project. An indicator under the tabs
 * slides by translationX, to 0 for hot and to tabWidth for new.
 */
package com.prinevio.xzy.ui.index.record;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.view.project.AllProjectView;
import com.umeng.a.g_2;

import java.util.List;

/**
 * 分类查看日记的
 */
public class BeautyRecordActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView hotTab, newTab;
    TextView projectTab;
    ImageView projectArrow;
    private View selectIndicator;
    private HotRecommendFragment hotFragment;
    private NewDiaryFragment newFragment;
    ProjectChooseDiaryFragment projectFragment;
    private String hotFragmentTag = HotRecommendFragment.class.getSimpleName();
    private String newFragmentTag = NewDiaryFragment.class.getSimpleName();
    String projectFragmentTag = ProjectChooseDiaryFragment.class.getSimpleName();
    /**
     * Pixel sizes computed once in setupIndicator. selectTab reuses tabWidth as the indicator's
     * offset for the second tab.
     */
    private int tabWidth, indicatorWidth, indicatorMargin;
    /**
     * Null until ProjectListCallback stores a successful result. toggleProjectPanel reads null as
     * "not loaded yet".
     */
    List<ProjectBean> projectList;
    AllProjectView projectView;
    /**
     * Either a tab view id or R.id.ll_project. A value of 0 means nothing is chosen yet, and
     * initData turns that into the hot tab's id.
     */
    int selectedId;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_beauty_record);
        setTitle(R.string.beauty_record);
        initBackButton();
        // Must be set before initData calls showFragment.
        setFragmentContainer(R.id.fragment_container);
        hotTab = (TextView) findViewById(R.id.tv_hot);
        hotTab.setOnClickListener(this);
        newTab = (TextView) findViewById(R.id.tv_new);
        newTab.setOnClickListener(this);
        projectTab = (TextView) findViewById(R.id.tv_project);
        projectArrow = (ImageView) findViewById(R.id.iv_project);
        findViewById(R.id.ll_project).setOnClickListener(this);
        selectIndicator = findViewById(R.id.select);
        projectView = (AllProjectView) findViewById(R.id.project_view);
        projectView.setupFullScreen(this);
        // The listener keeps this activity and writes its package-private fields (selectedId,
        // projectTab, projectArrow) directly.
        projectView.setOnChooseListener(new ProjectSelectListener(this));
        // Relies on selectIndicator having been found above.
        setupIndicator();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After recreation, the fragments already registered under their class-name tags are
        // reused instead of being created again. These are the same strings as the *FragmentTag
        // fields.
        if (savedInstanceState != null) {
            hotFragment = (HotRecommendFragment) findFragmentByTag(HotRecommendFragment.class.getSimpleName());
            newFragment = (NewDiaryFragment) findFragmentByTag(NewDiaryFragment.class.getSimpleName());
            projectFragment = (ProjectChooseDiaryFragment) findFragmentByTag(ProjectChooseDiaryFragment.class.getSimpleName());
            // getInt yields 0 when the key is absent, which the check below then replaces.
            selectedId = savedInstanceState.getInt("selectId");
        }
        if (hotFragment == null) {
            hotFragment = new HotRecommendFragment();
        }
        if (newFragment == null) {
            newFragment = new NewDiaryFragment();
        }
        if (projectFragment == null) {
            projectFragment = new ProjectChooseDiaryFragment();
        }
        // selectTab treats any id other than the hot tab's as the new tab, so a restored
        // R.id.ll_project ends up showing the newest list.
        if (selectedId == 0) {
            selectedId = hotTab.getId();
        }
        showFragment(projectFragment, projectFragmentTag);
        selectTab(selectedId);
        // Starts the project-list request at once, so the list is usually present by the first tap
        // on the project row.
        loadProjectList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectId", selectedId);
    }

    private void setupIndicator() {
        // 每个标签宽度为屏幕宽度减去分隔线后的三分之一
        tabWidth = (int) ((DisplayUtils.getScreenWidth(this) - DisplayUtils
                .dpToPx(this, 1.0f)) / 3.0f);
        // The width comes from the text size, not from tabWidth. If indicatorWidth exceeds
        // tabWidth, indicatorMargin below goes negative.
        indicatorWidth = (int) (DisplayUtils.sp2px(this, 21.0f) * 4.0f);
        // 指示器在标签下方居中
        indicatorMargin = (tabWidth - indicatorWidth) / 2;
        LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(indicatorWidth, (int) DisplayUtils
                .dpToPx(this, 0.5f));
        selectParams.leftMargin = indicatorMargin;
        selectParams.rightMargin = indicatorMargin;
        selectIndicator.setLayoutParams(selectParams);
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, back only closes it. A second back leaves the activity.
        if (projectView != null && projectView.isExpanded()) {
            projectView.collapse();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hot:
            case R.id.tv_new:
                // Both tabs fall through to here, and selectTab decides which one was hit by
                // comparing with hotTab's id.
                selectedId = view.getId();
                selectTab(selectedId);
                break;
            // Tapping the project row only opens or closes the panel. selectedId changes to
            // R.id.ll_project only when a project is actually chosen in ProjectSelectListener.
            case R.id.ll_project:
                g_2.b(this, getResources().getString(R.string.click_beauty_record_all_project));
                toggleProjectPanel();
                break;
            default:
                break;
        }
    }

    private void selectTab(int id) {
        if (projectView.isExpanded()) {
            projectView.collapse();
        }
        // Every tab is first reset to grey with the down arrow, including the project tab. Only
        // the chosen one is then highlighted. The project tab keeps the last chosen project's
        // name.
        hotTab.setTextColor(getResources().getColor(R.color.color_80));
        newTab.setTextColor(getResources().getColor(R.color.color_80));
        // toggleProjectPanel hides the indicator, so it has to be shown again here.
        selectIndicator.setVisibility(View.VISIBLE);
        projectTab.setTextColor(getResources().getColor(R.color.color_80));
        projectArrow.setImageResource(R.drawable.ic_arrow_down);
        if (id == hotTab.getId()) {
            g_2.b(this, getResources().getString(R.string.click_beauty_record_hot));
            hotTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
            showFragment(hotFragment, hotFragmentTag);
            // The animation starts from the current translationX rather than from a fixed point,
            // so a tap during a running slide continues from wherever the indicator is.
            ObjectAnimator indicatorAnimator = ObjectAnimator.ofFloat(selectIndicator, "translationX",
                    selectIndicator.getTranslationX(), 0f);
            indicatorAnimator.setDuration(350);
            indicatorAnimator.start();
        } else {
            g_2.b(this, getResources().getString(R.string.click_beauty_record_new));
            newTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
            showFragment(newFragment, newFragmentTag);
            ObjectAnimator indicatorAnimator = ObjectAnimator.ofFloat(selectIndicator, "translationX",
                    selectIndicator.getTranslationX(), tabWidth);
            indicatorAnimator.setDuration(350);
            indicatorAnimator.start();
        }
    }

    /**
     * 切换项目选择面板
     */
    private void toggleProjectPanel() {
        hotTab.setTextColor(getResources().getColor(R.color.color_80));
        newTab.setTextColor(getResources().getColor(R.color.color_80));
        // The tabs are greyed and the indicator hidden before the list check, so these changes
        // also happen on the early return below.
        selectIndicator.setVisibility(View.GONE);
        // The list is not loaded yet, so the request is started again and the panel stays closed.
        // Each tap while a request is pending starts another request.
        if (projectList == null) {
            loadProjectList();
            ToastUtils.showToast(this, "正在获取数据请稍后");
            return;
        }
        LogUtils.logError("child count :" + projectView.getChildCount());
        if (projectView.isExpanded()) {
            projectTab.setTextColor(getResources().getColor(R.color.color_80));
            projectArrow.setImageResource(R.drawable.ic_arrow_down);
            projectView.collapse();
            // If no project has been chosen, the previous tab's look and fragment are restored.
            // After a project was chosen, the project tab turns grey and projectFragment stays
            // shown with the indicator hidden.
            if (selectedId != R.id.ll_project) {
                selectTab(selectedId);
            }
        } else {
            projectTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
            projectArrow.setImageResource(R.drawable.ic_arrow_up_blue);
            projectView.expand();
        }
    }

    /**
     * 加载项目列表
     */
    private void loadProjectList() {
        // A new callback is created per request, and each one writes into this activity when it
        // returns.
        ApiService.getShopClassLabels(this, new ProjectListCallback(this));
    }
}
