/*
 * Lists ScoreBean entries, each row showing an icon loaded as a 43 dp square, a name, a status
 * label and a points line formatted as HTML. Views are recycled through a holder kept in the view
 * tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ScoreBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class ScoreListAdapter extends BaseListAdapter<ScoreBean> {

	private int avatarSize;

	public ScoreListAdapter(Activity activity) {
		super(activity);

		avatarSize = (int) DisplayUtils.dpToPx(activity, 43);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_score_list,
					parent, false);
			holder = new ScoreViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView.findViewById(R.id.img);
			holder.integral = (TextView) convertView.findViewById(R.id.add);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ScoreViewHolder) convertView.getTag();
		}

		ScoreBean scoreBean = getItem(position);
		if (scoreBean != null) {
			ImageLoader.loadImage((Context) getActivity(), holder.icon,
					scoreBean.ico, avatarSize, avatarSize);
			holder.name.setText(scoreBean.name);
			// A status of 0 selects the first fixed label; every other value selects the second.
			if (scoreBean.status == 0) {
				holder.status.setText("未完成");
			} else {
				holder.status.setText("已完成");
			}

			// is_one picks the suffix after the points: "0" gives none, "2" gives a second fixed
			// suffix, and anything else, including null, keeps the default set here.
			String once = "(仅首次)";
			if (TextUtils.equals("0", scoreBean.is_one)) {
				once = "";
			} else if (TextUtils.equals("2", scoreBean.is_one)) {
				once = "(每天一次)";
			}
			// Html.fromHtml renders the plus sign, points and suffix in color #f75555 after a
			// fixed prefix; with integral 5 and is_one "0", the colored part reads "+5".
			holder.integral.setText(Html.fromHtml("颜值"
					+ "<font color=\"#f75555\">+" + scoreBean.integral + once
					+ "</font>"));
		}

		return convertView;
	}

	private class ScoreViewHolder {
		TextView name;
		ImageView icon;
		TextView integral;
		TextView status;
	}
}
