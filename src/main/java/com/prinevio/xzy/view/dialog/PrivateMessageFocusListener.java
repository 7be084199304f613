/*
 * Handles a tap on the dialog_focus view by dismissing the PrivateMessageDialog first and then
 * calling the listener's onFocus when one has been set.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class PrivateMessageFocusListener implements View.OnClickListener
{

	PrivateMessageFocusListener(PrivateMessageDialog privatemessagedialog)
	{
		super();
		owner = privatemessagedialog;
	}

	@Override
	public void onClick(View v)
	{
		owner.dismiss();
		if(owner.listener != null)
			owner.listener.onFocus();
	}

	final PrivateMessageDialog owner;
}
