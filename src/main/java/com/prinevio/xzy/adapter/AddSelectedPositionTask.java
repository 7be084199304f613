/*
 * Runnable that marks one position as selected in a SelectedTagAdapter: it adds the position to
 * the adapter's selectedIds, logs the set and refreshes the list.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.common.util.LogUtils;

class AddSelectedPositionTask implements Runnable {

	final SelectedTagAdapter owner;

	final int position;

	AddSelectedPositionTask(SelectedTagAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void run() {
		boolean flag = owner.selectedIds.contains(position);

		// A position already in the set is ignored, so it is neither added, logged nor refreshed a
		// second time.
		if (!flag) {
			owner.selectedIds.add(position);
			LogUtils.logError("setSelPos:" + owner.selectedIds);

			owner.notifyDataSetChanged();
		}
	}
}
