/*
 * Shows a three-level project picker as three side-by-side lists. Tapping a first-level entry
 * fills the second list, tapping a second-level entry fills the third, and tapping a third-level
 * entry passes its SubSecondProjectBean to the OnChooseListener. One of the two setup methods must
 * run before setData, since both create the lists and adapters. Inline setup adds the content at
 * once. Full-screen setup waits for InitialLayoutListener to measure the view, add the content at
 * 90% of that height and hide it; after that, expand and collapse slide the content in and out
 * over a fading black background.
 */
package com.prinevio.xzy.view.project;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.bean.SubProjectBean;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.common.util.CollectionUtils;

import java.util.List;

/**
 * 用于选择项目
 */
public class AllProjectView extends LinearLayout implements AdapterView.OnItemClickListener {


    /**
     * 一级项目
     */
    private MainProjectAdapter mainAdapter;
    /**
     * 二级项目
     */
    private SubProjectAdapter secondAdapter;
    /**
     * 三级项目
     */
    private SubSecondProjectAdapter projectAdapter;

    private ListView mainList, secondList, projectList;
    private View divider;
    /**
     * Saved selections that expand applies again; -1 means nothing is saved for that level.
     */
    private int mainIndex, secondIndex, projectIndex;
    /**
     * Inflated by setup; inline setup adds it at once, and full-screen setup leaves it for
     * InitialLayoutListener to add.
     */
    LinearLayout contentView;
    private List<ProjectBean> projects;
    private OnChooseListener chooseListener;
    private Activity activity;
    private boolean expanded = false;

    /**
     * Both are set by InitialLayoutListener on the first pre-draw, and expand does nothing until
     * ready is true.
     */
    boolean measured = false, ready = false;
    /**
     * When true, choosing a third-level project also collapses the view.
     */
    private boolean fullScreen = false;


    public AllProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllProjectView(Context context) {
        super(context);
    }

    public void setupInline(Activity activity) {
        fullScreen = false;
        this.activity = activity;
        setOrientation(HORIZONTAL);
        // Inflated without attaching so that it can be added with MATCH_PARENT parameters below.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_all_projects, this, false);
        mainList = (ListView) contentView.findViewById(R.id.list_main);
        mainList.setOnItemClickListener(this);
        secondList = (ListView) contentView.findViewById(R.id.list_second);
        secondList.setOnItemClickListener(this);
        projectList = (ListView) contentView.findViewById(R.id.list_project);
        projectList.setOnItemClickListener(this);
        divider = contentView.findViewById(R.id.divider);
        mainAdapter = new MainProjectAdapter(this.activity);
        secondAdapter = new SubProjectAdapter(this.activity);
        projectAdapter = new SubSecondProjectAdapter(this.activity);
        mainList.setAdapter(mainAdapter);
        secondList.setAdapter(secondAdapter);
        projectList.setAdapter(projectAdapter);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, params);
    }

    public void setupFullScreen(Activity activity) {
        this.activity = activity;
        fullScreen = true;
        setOrientation(HORIZONTAL);
        // Clicks that reach this view itself, outside the lists, collapse it.
        setOnClickListener(new DismissClickListener(this));
        setBackgroundColor(Color.BLACK);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_all_projects, this, false);
        mainList = (ListView) contentView.findViewById(R.id.list_main);
        mainList.setOnItemClickListener(this);
        secondList = (ListView) contentView.findViewById(R.id.list_second);
        secondList.setOnItemClickListener(this);
        projectList = (ListView) contentView.findViewById(R.id.list_project);
        projectList.setOnItemClickListener(this);
        divider = contentView.findViewById(R.id.divider);
        mainAdapter = new MainProjectAdapter(this.activity);
        secondAdapter = new SubProjectAdapter(this.activity);
        projectAdapter = new SubSecondProjectAdapter(this.activity);
        mainList.setAdapter(mainAdapter);
        secondList.setAdapter(secondAdapter);
        projectList.setAdapter(projectAdapter);
        // Content is not added here; the pre-draw listener adds it once the height is known.
        getViewTreeObserver().addOnPreDrawListener(new InitialLayoutListener(this));
    }

    public void setData(List<ProjectBean> projects) {
        this.projects = projects;
        mainAdapter.setItems(this.projects);
        // An empty or null list stops here and leaves the other lists unchanged.
        if (CollectionUtils.isEmpty(this.projects)) return;
        // A saved selection outside the new list, e.g. index 5 in a list of 3, falls back to the
        // first entry.
        if (mainAdapter.getSelectedIndex() < 0 || mainAdapter.getSelectedIndex() >= this.projects.size()) {
            mainIndex = 0;
            mainAdapter.setSelectedIndex(0);
        }
        ProjectBean mainBean = mainAdapter.getItem(mainAdapter.getSelectedIndex());
        if (!CollectionUtils.isEmpty(mainBean.subProjectList)) {
            // setItems resets the second list's selection to 0, so its first entry decides what
            // the third list shows.
            secondAdapter.setItems(mainBean.subProjectList);
            SubProjectBean secondBean = secondAdapter.getItem(secondAdapter.getSelectedIndex());
            if (!CollectionUtils.isEmpty(secondBean.subSecondProjectList)) {
                // The third list's setItems clears its selection to -1.
                projectAdapter.setItems(secondBean.subSecondProjectList);
            }
        }
    }

    public void setOnChooseListener(OnChooseListener l) {
        this.chooseListener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mainList) {
            mainIndex = position;
            mainAdapter.setSelectedIndex(position);
            ProjectBean mainBean = mainAdapter.getItem(mainAdapter.getSelectedIndex());
            if (!CollectionUtils.isEmpty(mainBean.subProjectList)) {
                secondAdapter.setItems(mainBean.subProjectList);
                // Matches the reset in SubProjectAdapter.setItems, so expand restores the first
                // entry.
                secondIndex = 0;
                SubProjectBean secondBean = secondAdapter.getItem(secondAdapter.getSelectedIndex());
                if (!CollectionUtils.isEmpty(secondBean.subSecondProjectList)){
                    projectAdapter.setItems(secondBean.subSecondProjectList);
                    projectIndex = -1;
                }
            }
        } else if (parent == secondList) {
            secondIndex = position;
            secondAdapter.setSelectedIndex(position);
            SubProjectBean secondBean = secondAdapter.getItem(secondAdapter.getSelectedIndex());
            if (!CollectionUtils.isEmpty(secondBean.subSecondProjectList)){
                projectAdapter.setItems(secondBean.subSecondProjectList);
                projectIndex = -1;
            }
        } else {
            projectIndex = position;
            projectAdapter.setSelectedIndex(position);
            SubSecondProjectBean projectBean = projectAdapter.getItem(position);
            // Collapse starts before the listener runs, so the listener already sees the view
            // marked as not expanded.
            if (fullScreen) collapse();
            if (chooseListener != null) {
                chooseListener.onChoose(projectBean);
            }
        }
    }

    public interface OnChooseListener {
        public void onChoose(SubSecondProjectBean project);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        // Only full-screen setup registers the listener that sets ready, so in inline mode expand
        // returns here.
        if (!ready) return;
        expanded = true;
        if (mainIndex != -1) mainAdapter.setSelectedIndex(mainIndex);
        if (secondIndex != -1) secondAdapter.setSelectedIndex(secondIndex);
        if (projectIndex != -1) projectAdapter.setSelectedIndex(projectIndex);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        // Slides from 90% of the measured height above the rest position down to 0, e.g. from -900
        // to 0 for a height of 1000, while the background alpha rises from 0 to 0x99 over 350 ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(AllProjectView.this, "translationY", -1 * contentHeight * 0.9f, 0),
                ObjectAnimator.ofInt(AllProjectView.this.getBackground(), "alpha", 0, 0x99)
        );
        animatorSet.addListener(new ExpandAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * Plays the expand motion in reverse; SlideAnimatorListener keeps the view visible during it
     * and sets it to GONE at the end.
     */
    public void collapse() {
        expanded = false;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(AllProjectView.this, "translationY", 0, -1 * contentHeight * 0.9f),
                ObjectAnimator.ofInt(AllProjectView.this.getBackground(), "alpha", 0x99, 0)
        );
        animatorSet.addListener(new SlideAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * Measured height of the whole view, recorded by InitialLayoutListener; it stays 0 until then.
     */
    int contentHeight;

}
