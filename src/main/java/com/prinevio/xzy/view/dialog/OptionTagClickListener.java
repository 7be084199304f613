/*
 * Forwards a tag tap in AddToCartDialog first to updateSelection, which refreshes the shown option
 * details, and then to the dialog's listener as onOptionSelected.
 */
package com.prinevio.xzy.view.dialog;

import android.util.Log;
import android.view.View;

import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.tag.TagFlowLayout;

class OptionTagClickListener implements TagFlowLayout.OnTagClickListener
{

	OptionTagClickListener(AddToCartDialog addtocartdialog)
	{
		super();
		owner = addtocartdialog;
	}

	@Override
	public boolean onTagClick(View view, int pos, FlowLayout parent)
	{
		Log.d("morgan", (new StringBuilder()).append("pos = ").append(pos).toString());
		owner.updateSelection(pos);
		// There is no null check, so the dialog's listener must be set before any tag is tapped.
		owner.listener.onOptionSelected(pos);
		return false;
	}

	final AddToCartDialog owner;
}
