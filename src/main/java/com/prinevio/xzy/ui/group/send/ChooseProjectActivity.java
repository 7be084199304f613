/*
 * Lets the user pick several sub-projects, grouped under main projects, and returns them all at
 * once. start passes the current picks, which initData shows as tags in a horizontal row before
 * loadProjects fetches the categories through ChooseProjectListCallback. Tapping a main entry
 * selects it and refills the sub list. submitSelection returns the tag adapter's tags under
 * "result" with RESULT_OK.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PartProjectAdapter;
import com.prinevio.xzy.adapter.TagListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.view.project.MainProjectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseProjectActivity extends BaseActivity implements AdapterView
        .OnItemClickListener
{

	List<ProjectBean> projectBeans;

	private RecyclerView selectedFlow;
	private View emptyTip;
	private ListView mainList;
	private ListView subList;

	TagListAdapter selectedAdapter;
	MainProjectAdapter mainAdapter;
	PartProjectAdapter subAdapter;

	public static void start(Activity activity, ArrayList<SubSecondProjectBean>
			projects, int requestCode)
	{
		Intent intent = new Intent(activity, ChooseProjectActivity.class);
		Bundle bundle = new Bundle();
		// The list is stored under "projects"; initData reads that key back and adds its items as
		// tags.
		bundle.putSerializable("projects", projects);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		this.pageName = "选择项目";

		setContentView(R.layout.activity_choose_project);
		setTitle(R.string.choose_project);
		showBackButton();
		// Shows the confirm text in the title bar at size 16 in color_7a88cc; its clicks go to
		// ChooseProjectButtonListener, which holds this activity.
		setRightText(R.string.comfirm, 16, R.color.color_7a88cc, new
				ChooseProjectButtonListener(this));

		emptyTip = findViewById(R.id.tv_choose_projects_tip);

		selectedFlow = (RecyclerView) findViewById(R.id.flow_projects);
		// Horizontal and not reversed, so the selected tags run left to right in a single row.
		LinearLayoutManager manager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		selectedFlow.setLayoutManager(manager);

		mainList = (ListView) findViewById(R.id.main_listview);
		mainList.setOnItemClickListener(this);

		// The sub list gets no item-click listener; its picks arrive through the adapter's
		// OnProjectSelectedListener, which is set in initData.
		subList = (ListView) findViewById(R.id.part_listview);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		ArrayList<SubSecondProjectBean> selectedProjects = (ArrayList<SubSecondProjectBean>) bundle.getSerializable("projects");
		selectedAdapter = new TagListAdapter(this);
		selectedAdapter.setItemClickListener(new ChooseProjectItemClickListener
				(this));
		selectedAdapter.addTags(selectedProjects);
		selectedFlow.setAdapter(selectedAdapter);

		// Runs right after the initial tags are added, so either the empty tip or the tag row
		// shows from the start.
		updateSelectedVisibility();

		mainAdapter = new MainProjectAdapter(this);
		mainAdapter.setOnSelectListener(new ChooseProjectSelectionListener(this));
		mainList.setAdapter(mainAdapter);

		subAdapter = new PartProjectAdapter(this);
		subAdapter.setOnProjectSelectedListener(new
				ChooseProjectSubItemClickListener(this));
		subList.setAdapter(subAdapter);
		loadProjects();
	}

	final void loadProjects()
	{
		showLoading();
		ApiService.getClassLabels(this, new ChooseProjectListCallback(this));
	}

	/**
	 * Shows exactly one of the empty tip and the tag row: the row when the tag adapter has one or
	 * more items, the tip when it has none.
	 */
	final void updateSelectedVisibility()
	{
		boolean hasSelected = selectedAdapter.getItemCount() > 0;
		if (hasSelected)
		{
			emptyTip.setVisibility(View.GONE);
			selectedFlow.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyTip.setVisibility(View.VISIBLE);
			selectedFlow.setVisibility(View.GONE);
		}
	}

	final void submitSelection()
	{
		com.umeng.a.g_2.b(this, getResources().getString(R.string.click_group_project_num));
		// The cast expects getTags to hand back an ArrayList, which Bundle.putSerializable accepts
		// as a Serializable.
		ArrayList<SubSecondProjectBean> projects =
				(ArrayList<SubSecondProjectBean>) selectedAdapter.getTags();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", projects);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long
			id)
	{
		// The index has to be set before getSelectedItem and getSelectedPoints read it; then the
		// sub list is refilled with that project's subProjectList and points.
		mainAdapter.setSelectedIndex(position);
		ProjectBean project = mainAdapter.getSelectedItem();
		subAdapter.setItems(project.subProjectList);
		subAdapter.setPoints(mainAdapter.getSelectedPoints());
	}

}
