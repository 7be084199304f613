/*
 * Closes the PrivateMessageDialog when its cancel button is tapped, without notifying the dialog's
 * listener.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class PrivateMessageCancelListener implements View.OnClickListener
{

	PrivateMessageCancelListener(PrivateMessageDialog privatemessagedialog)
	{
		super();
		owner = privatemessagedialog;
	}

	@Override
	public void onClick(View v)
	{
		owner.dismiss();
	}

	final PrivateMessageDialog owner;
}
