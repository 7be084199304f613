/*
 * Reports a tap on the close icon to PayDialog's listener as onClose when one is set; it does not
 * dismiss the dialog itself.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class PayCloseListener implements View.OnClickListener
{

	PayCloseListener(PayDialog paydialog)
	{
		super();
		owner = paydialog;
	}

	@Override
	public void onClick(View v)
	{
		if(owner.listener != null)
			owner.listener.onClose();
	}

	final PayDialog owner;
}
