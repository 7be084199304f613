/*
 * Lets the user pick one hospital from a refreshable list or from search results, and returns it
 * under the "result" extra. It follows the same flow as the doctor picker. start can pass the
 * current hospital, and initData marks its h_id on the list adapter and calls autoRefresh.
 * onRefresh requests the list with ChooseHospitalListCallback. searchHospitals shows a loading
 * dialog and then sends a keyword with ChooseHospitalAddCallback.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.HospitalAdapter;
import com.prinevio.xzy.adapter.HospitalSearchAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.ClearEditText;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.io.Serializable;

public class ChooseHospitalActivity extends BaseActivity implements AdapterView
        .OnItemClickListener, PtrListView.OnRefreshListener
{

	ClearEditText searchEdit;
	PtrListView hospitalList;
	ListView searchList;
	HospitalAdapter hospitalAdapter;
	HospitalSearchAdapter searchAdapter;

	private HospitalBean selectedHospital;

	public static void start(Activity activity, HospitalBean bean, int
			requestCode)
	{
		Intent intent = new Intent(activity, ChooseHospitalActivity.class);
		Bundle bundle = new Bundle();
		if (bean != null)
		{
			// The "hospital" key is added only for a non-null bean; initData reads it back from
			// the same key.
			bundle.putSerializable("hospital", bean);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		this.pageName = "选择医院";

		// Uses the doctor picker's layout, which supplies the edit_search, listview and
		// listview_search ids looked up below.
		setContentView(R.layout.activity_choose_doctor);

		showBackButton();

		searchEdit = (ClearEditText) findViewById(R.id.edit_search);
		searchEdit.setHint("可输入医院首字母、拼音、全称查询");
		searchEdit.addTextChangedListener(new ChooseHospitalTextWatcher(this));
		searchEdit.setOnEditorActionListener(new ChooseHospitalSearchListener

				(this));

		hospitalList = (PtrListView) findViewById(R.id.listview);
		hospitalList.setOnItemClickListener(this);
		hospitalList.setOnRefreshListener(this);

		searchList = (ListView) findViewById(R.id.listview_search);
		searchList.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		// Bundle.getSerializable gives null when start put no hospital, which leaves
		// selectedHospital unset.
		Serializable result = bundle.getSerializable("hospital");
		if (result != null)
		{
			selectedHospital = (HospitalBean) result;
		}
		hospitalAdapter = new HospitalAdapter(this);
		if (selectedHospital != null)
		{
			hospitalAdapter.setSelectedId(selectedHospital.h_id);
		}
		hospitalList.setAdapter(hospitalAdapter);

		searchAdapter = new HospitalSearchAdapter(this);
		searchList.setAdapter(searchAdapter);
		hospitalList.autoRefresh();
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
		// Any parent other than hospitalList is treated as the search list, the only other view
		// given this listener.
		if (parent == hospitalList)
		{
			returnResult(hospitalAdapter.getItem(position));
		}
		else
		{
			returnResult(searchAdapter.getItem(position));
		}
	}

	@Override
	public void onRefresh()
	{
		ApiRequests.getFamousHospital(this, new ChooseHospitalListCallback
				(this));
	}

	final void searchHospitals(String keyword)
	{
		showLoadingDialog();
		ApiService.searchHospitalsByKeyword(this, keyword, new
				ChooseHospitalAddCallback(this));
	}


	/**
	 * Sets RESULT_OK with the hospital under "result" and finishes, handing the choice to the
	 * caller's onActivityResult.
	 */
	private void returnResult(HospitalBean h)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", h);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

}
