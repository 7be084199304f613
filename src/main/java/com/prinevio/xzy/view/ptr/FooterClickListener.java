package com.prinevio.xzy.view.ptr;

import android.view.View;

class FooterClickListener implements View.OnClickListener
{
	final PtrListView listView;

	FooterClickListener(PtrListView paramXListView)
	{
		this.listView = paramXListView;
	}

	public void onClick(View paramView)
	{
		// Clicks do nothing while no footer callback (setMoreText) is set.
		if (this.listView.footerCallback != null)
			this.listView.footerCallback.onMore();
	}
}
