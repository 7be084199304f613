/*
 * Marks the Ali option as chosen in a PayDialog: it swaps the selected and unselected drawables on
 * the two icons and sets the dialog's payType to "Ali_APP", which PayConfirmListener later passes
 * to onPay.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;
import android.widget.ImageView;

import com.prinevio.xzy.R;

class AliPaySelectListener implements View.OnClickListener
{

	AliPaySelectListener(PayDialog paydialog, ImageView imageview, ImageView imageview1)
	{
		super();
		owner = paydialog;
		aliIcon = imageview;
		wxIcon = imageview1;
	}

	@Override
	public void onClick(View v)
	{
		aliIcon.setImageResource(R.drawable.pay_select);
		wxIcon.setImageResource(R.drawable.pay_no_select);
		// Must match PayDialog's ALI_PAY_TYPE constant.
		owner.payType = "Ali_APP";
	}

	final PayDialog owner;
	final ImageView aliIcon;
	final ImageView wxIcon;
}
