/*
 * Shows each CommentBean as a reply row with two names and the content, which goes into an
 * EmoticonsTextView. Views are recycled through a holder kept in the view tag. A null item leaves
 * the recycled row's text as it was.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.EmoticonsTextView;

public class ReplyListAdapter extends BaseListAdapter<CommentBean> {
	private int spacing = 0;

	public ReplyListAdapter(Activity activity) {
		super(activity);
		spacing = (int) DisplayUtils.dpToPx(activity, 10);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_reply_list,
					parent, false);
			holder = new ReplyViewHolder();
			holder.toName = (TextView) convertView.findViewById(R.id.to_name);
			holder.fromName = (TextView) convertView
					.findViewById(R.id.from_name);
			holder.content = (EmoticonsTextView) convertView
					.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		CommentBean item = getItem(position);
		if (item != null) {
			// nickname goes into the from_name view and to_nickname into the to_name view.
			holder.fromName.setText(item.nickname);
			holder.toName.setText(item.to_nickname);
			holder.content.setText(item.content);
		}

		return convertView;
	}

	private class ReplyViewHolder {
		private TextView toName;
		private TextView fromName;
		private EmoticonsTextView content;
		private View divider;

	}
}
