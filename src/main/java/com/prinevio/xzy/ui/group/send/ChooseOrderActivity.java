/*
 * Lists the user's orders, fetched with ApiRequests.searchOrder, and returns the tapped one to the
 * caller. start passes the current order as the "order" extra, and initData reads it back into
 * selectedOrder and attaches the adapter. autoRefresh then starts the first load, and each
 * onRefresh reissues the request with ChooseOrderListCallback. A tap finishes the screen with
 * RESULT_OK and the chosen BindOrderBean under "result".
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BindOrderAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.BindOrderBean;
import com.prinevio.xzy.view.ptr.PtrListView;

public class ChooseOrderActivity extends BaseActivity implements AdapterView
        .OnItemClickListener, PtrListView.OnRefreshListener
{

	PtrListView orderList;
	BindOrderAdapter orderAdapter;

	private BindOrderBean selectedOrder;

	public static final void start(Activity activity, BindOrderBean bean, int
			requestCode)
	{
		Intent intent = new Intent(activity, ChooseOrderActivity.class);
		Bundle bundle = new Bundle();
		// Unlike the doctor and hospital pickers, this puts the extra even when bean is null.
		bundle.putSerializable("order", bean);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		this.pageName = "选择订单";

		setContentView(R.layout.activity_choose_order);
		setTitleText("选择订单");
		showBackButton();

		orderList = (PtrListView) findViewById(R.id.listview);
		orderList.setOnRefreshListener(this);
		orderList.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);

		Bundle args = getIntent().getExtras();
		if (args != null)
		{
			selectedOrder = (BindOrderBean) args.getSerializable("order");
		}

		orderAdapter = new BindOrderAdapter(this);
		orderList.setAdapter(orderAdapter);

		orderList.autoRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long
			id)
	{
		// Only orderList is given this listener, so position always indexes orderAdapter.
		BindOrderBean order = orderAdapter.getItem(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", order);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onRefresh()
	{
		ApiRequests.searchOrder(this, new ChooseOrderListCallback(this));
	}
}
