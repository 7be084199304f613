/*
 * Binds PostBean items into rows that show a status icon, publish time, text, tag chips, an image
 * grid and counters for views, comments and likes. Rows are recycled through a holder in the view
 * tag. The only tap handled is on the comment counter, which opens the post detail screen through
 * PublishDetailClickListener. Unlike PostListAdapter, it shows no author and hides the tag and
 * image areas when a post has none.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ImgTextView;

public class PublishListAdapter extends BaseListAdapter<PostBean> {

	private int imageWidth;
	private int spacing;
	private int avatarSize;

	public PublishListAdapter(Activity activity) {
		super(activity);
		spacing = (int) DisplayUtils.dpToPx(activity, 10);
		// Spacing must be computed first because the width depends on it; the grid fits three
		// images with four spacing gaps, using the same formula as PostListAdapter.
		imageWidth = (DisplayUtils.getScreenWidth(activity) - spacing * 4) / 3;
		avatarSize = (int) DisplayUtils.dpToPx(activity, 20);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublishViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_publish_list,
					null);
			holder = new PublishViewHolder();
			holder.status = (ImageView) convertView.findViewById(R.id.status);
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

			convertView.setTag(holder);
		} else {
			holder = (PublishViewHolder) convertView.getTag();
		}
		PostBean item = getItem(position);
		if (item != null) {
			// A status of "1" picks the unlocked icon; any other value, including null, picks the
			// locked one.
			if (TextUtils.equals("1", item.status)) {
				holder.status.setImageResource(R.drawable.ic_unlock_small);
			} else {
				holder.status.setImageResource(R.drawable.ic_lock_small);
			}
			holder.time.setText("发布于:" + AppUtil.formatTime(item.creatdate));
			holder.content.setText(item.content);
			// An empty or null tag list hides the tag area; the chips are cleared and rebuilt only
			// in the visible branch.
			if (CollectionUtils.isEmpty(item.label)) {
				holder.tags.setVisibility(View.GONE);
			} else {
				holder.tags.setVisibility(View.VISIBLE);
				holder.tags.removeAllViews();
				holder.tags.setHorizontalSpacing(spacing / 2);
				for (TagBean tagBean : item.label) {
					AppUtil.addTag(getActivity(), holder.tags,
							tagBean.name, tagBean.label_id);
				}
			}
			// The image grid is also hidden for posts without images; otherwise it gets a fresh
			// ImageFlowAdapter with the shared width.
			if (CollectionUtils.isEmpty(item.img)) {
				holder.images.setVisibility(View.GONE);
			} else {
				holder.images.setVisibility(View.VISIBLE);
				holder.images.removeAllViews();
				holder.images.setHorizontalSpacing(spacing);
				ImageFlowAdapter imageFlowAdapter = new ImageFlowAdapter(
						getActivity(), imageWidth);
				if (getFragment() != null) {
					imageFlowAdapter.setFragment(getFragment());
				}
				imageFlowAdapter.setItems(item.img);
				holder.images.setAdapter(imageFlowAdapter);
			}

			holder.lookNum.setIconText(R.drawable.ic_look_num,
					AppUtil.formatCount(item.view));
			holder.commentNum.setIconText(R.drawable.ic_comment_num,
					AppUtil.formatCount(item.comment));
			// An is_zan value of "1" selects the filled like icon; the count text is formatted the
			// same way in both branches.
			if (TextUtils.equals("1", item.is_zan)) {
				holder.likeNum
						.setIconText(R.drawable.ic_liked_num,
								AppUtil.formatCount(item.zan));
			} else {
				holder.likeNum.setIconText(R.drawable.ic_like_num,
						AppUtil.formatCount(item.zan));
			}

			// A new listener is created on each bind, so a recycled row opens the post it
			// currently shows.
			holder.commentNum.setOnClickListener(new PublishDetailClickListener(
					this, item));
		}
		return convertView;
	}

	private class PublishViewHolder {
		TextView time;
		ImageView status;
		TextView content;
		FlowLayout tags;
		FlowLayout images;
		ImgTextView lookNum;
		ImgTextView commentNum;
		ImgTextView likeNum;
	}
}
