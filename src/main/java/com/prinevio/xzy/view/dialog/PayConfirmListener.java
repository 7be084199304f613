/*
 * Passes the order number from PayDialog's static orderBean and the current payType to the
 * listener's onPay when a listener is set; the dialog stays open.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class PayConfirmListener implements View.OnClickListener
{

	PayConfirmListener(PayDialog paydialog)
	{
		super();
		owner = paydialog;
	}

	@Override
	public void onClick(View v)
	{
		if(owner.listener != null)
			owner.listener.onPay(PayDialog.orderBean.getOrderNO(), owner.payType);
	}

	final PayDialog owner;
}
