/*
 * Builds rows shaped like post rows, each with an avatar, name, time, text, one tag, an image grid
 * and three counters. getCount always returns 4, and getView fills each row with the same fixed
 * text, drawable and counter values, so the rows do not depend on the adapter's items. Views are
 * recycled through a holder stored in the view tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ImgTextView;
import com.hyphenate.easeui.widget.CircleImageView;

public class RelatedBookListAdapter extends BaseListAdapter<DiaryBookBean> {

	private int spacing;

	private int imageWidth;

	public RelatedBookListAdapter(Activity activity) {
		super(activity);

		spacing = (int) DisplayUtils.dpToPx(activity, 10);
		// The grid fits three images across with four spacing gaps, the same as the other post
		// lists.
		imageWidth = (DisplayUtils.getScreenWidth(activity) - spacing * 4) / 3;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The count is fixed at four rows, whatever items have been set.
		return 4;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelatedBookViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.item_relate_book_list, null);
			holder = new RelatedBookViewHolder();
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.user_image);
			holder.userName = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.tags = (FlowLayout) convertView.findViewById(R.id.tags);
			holder.images = (FlowLayout) convertView.findViewById(R.id.images);
			holder.lookNum = (ImgTextView) convertView
					.findViewById(R.id.look_num);
			holder.commentNum = (ImgTextView) convertView
					.findViewById(R.id.comment_num);
			holder.likeNum = (ImgTextView) convertView
					.findViewById(R.id.like_num);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(holder);
		} else {
			holder = (RelatedBookViewHolder) convertView.getTag();
		}

		// With four rows, only position 3 hides its divider.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		holder.avatar.setImageResource(R.drawable.bg_default_img);
		holder.userName.setText("小混蛋");
		holder.time.setText("10:09");
		holder.content
				.setText("内容啊内容啊内容啊内容啊内容啊内容啊内容啊");
		// The tags are cleared before the single tag is added, so recycled rows do not collect
		// extra chips.
		holder.tags.removeAllViews();
		AppUtil.addTag(getActivity(), holder.tags,
				"tags1", "");
		holder.images.removeAllViews();
		holder.images.setHorizontalSpacing(spacing);

		// setItems is not called on this image adapter.
		ImageFlowAdapter imageFlowAdapter = new ImageFlowAdapter(getActivity(),
				imageWidth);
		holder.images.setAdapter(imageFlowAdapter);
		holder.lookNum.setIconText(R.drawable.ic_look_num, "123");
		holder.commentNum.setIconText(R.drawable.ic_comment_num, "125");
		holder.likeNum.setIconText(R.drawable.ic_like_num, "541");

		return convertView;
	}

	private class RelatedBookViewHolder {
		CircleImageView avatar;
		TextView userName;
		TextView time;
		TextView content;
		FlowLayout tags;
		FlowLayout images;
		ImgTextView lookNum;
		ImgTextView commentNum;
		ImgTextView likeNum;
		View divider;
	}
}
