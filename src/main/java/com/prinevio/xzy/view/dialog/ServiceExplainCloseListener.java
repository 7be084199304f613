/*
 * Dismisses the ServiceExplainDialog when its btn_service button is tapped; it reports nothing to
 * other code.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class ServiceExplainCloseListener implements View.OnClickListener
{

	ServiceExplainCloseListener(ServiceExplainDialog serviceexplaindialog)
	{
		super();
		owner = serviceexplaindialog;
	}

	@Override
	public void onClick(View v)
	{
		owner.dismiss();
	}

	final ServiceExplainDialog owner;
}
