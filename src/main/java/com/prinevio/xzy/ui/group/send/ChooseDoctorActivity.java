/*
 * Lets the user pick one doctor, either from a refreshable list or from a separate search list,
 * and returns it to the caller under the "result" extra. start can pass the current doctor, which
 * initData turns into a selected id on the list adapter. autoRefresh then starts the first load,
 * and each refresh calls ApiRequests.getFamousDoctor with ChooseDoctorListCallback. searchDoctors
 * sends a keyword to ApiService.searchDoctor with ChooseDoctorAddCallback.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DoctorAdapter;
import com.prinevio.xzy.adapter.ChooseDoctorSearchAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.ClearEditText;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.io.Serializable;

public class ChooseDoctorActivity extends BaseActivity implements AdapterView
        .OnItemClickListener, PtrListView.OnRefreshListener
{

	ClearEditText searchEdit;
	PtrListView doctorList;
	ListView searchList;
	DoctorAdapter doctorAdapter;
	ChooseDoctorSearchAdapter searchAdapter;

	private DoctorBean selectedDoctor;

	/**
	 * The "doctor" extra is put only for a non-null bean, so initData has to cope with it being
	 * absent.
	 */
	public static void start(Activity activity, DoctorBean bean, int requestCode)
	{
		Intent intent = new Intent(activity, ChooseDoctorActivity.class);
		Bundle bundle = new Bundle();
		if (bean != null)
		{
			bundle.putSerializable("doctor", bean);
		}

		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		this.pageName = "选择医生";

		setContentView(R.layout.activity_choose_doctor);

		showBackButton();

		searchEdit = (ClearEditText) findViewById(R.id.edit_search);
		searchEdit.setHint("可输入医生首字母、拼音、全称查询");
		searchEdit.addTextChangedListener(new DoctorSearchWatcher(this));
		searchEdit.setOnEditorActionListener(new ChooseDoctorSearchListener(this));

		doctorList = (PtrListView) findViewById(R.id.listview);
		doctorList.setOnItemClickListener(this);
		doctorList.setOnRefreshListener(this);

		searchList = (ListView) findViewById(R.id.listview_search);
		searchList.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			Serializable result = bundle.getSerializable("doctor");
			if (result != null)
			{
				selectedDoctor = (DoctorBean) result;
			}
		}

		doctorAdapter = new DoctorAdapter(this);
		// Only a preselected doctor's d_id is handed to the adapter, so that entry can be marked
		// in the list.
		if (selectedDoctor != null)
		{
			doctorAdapter.setSelectedId(selectedDoctor.d_id);
		}

		doctorList.setAdapter(doctorAdapter);

		searchAdapter = new ChooseDoctorSearchAdapter(this);
		searchList.setAdapter(searchAdapter);
		doctorList.autoRefresh();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Closes the soft keyboard tied to the search box whenever the screen stops.
		AppUtil.hideKeyboard(this, searchEdit);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long
			id)
	{
		// Both lists share this listener, so the parent decides which adapter the position indexes
		// into; a tap from any other view is ignored.
		if (parent == doctorList)
		{
			returnResult(doctorAdapter.getItem(position));
		}
		else if (parent == searchList)
		{
			returnResult(searchAdapter.getItem(position));
		}
	}

	@Override
	public void onRefresh()
	{
		ApiRequests.getFamousDoctor(this, new ChooseDoctorListCallback(this));
	}

	public void searchDoctors(String keyword)
	{
		// The loading dialog goes up before each search request is sent.
		showLoadingDialog();
		ApiService.searchDoctor(this, keyword, new ChooseDoctorAddCallback(this));
	}

	/**
	 * Sets RESULT_OK with the doctor under "result" and closes the screen, so the caller's
	 * onActivityResult receives the choice.
	 */
	private void returnResult(DoctorBean doctorBean)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", doctorBean);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
