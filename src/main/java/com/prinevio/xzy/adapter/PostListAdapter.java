/*
 * Binds PostBean items into feed rows, each with the author's avatar and name, time, text, tag
 * chips, an image grid and counters for views, comments and likes. A tap on the like counter is
 * forwarded by row position to the listener given to setListener. A tap on the comment counter
 * opens the post detail screen. likePost updates an item in place, so the new like state and count
 * appear without reloading the list.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.listener.OnIndexSelectListener;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ImgTextView;
import com.hyphenate.easeui.widget.CircleImageView;

public class PostListAdapter extends BaseListAdapter<PostBean> {

	/**
	 * Package-private so that PostLikeClickListener can read it; when it is null, taps on the like
	 * counter are ignored.
	 */
	OnIndexSelectListener listener;
	private int avatarSize;
	private int spacing;
	private int imageWidth;

	public PostListAdapter(Activity activity) {
		super(activity);

		avatarSize = (int) DisplayUtils.dpToPx(activity, 20);
		spacing = (int) DisplayUtils.dpToPx(activity, 10);
		// Width of each grid image, leaving room for four spacing gaps across the screen; if 10 dp
		// maps to 30 px on a 1080 px screen, this is (1080 - 120) / 3 = 320.
		imageWidth = (DisplayUtils.getScreenWidth(activity) - spacing * 4) / 3;
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public void setListener(OnIndexSelectListener listener) {
		this.listener = listener;
	}

	public void likePost(int index) {
		// Indexes at or past getCount() are ignored.
		if (index < getCount()) {
			// "1" is the value getView checks when choosing the liked icon.
			getItems().get(index).is_zan = "1";
			// The count is stored as a string, so "12" becomes "13"; 0 is passed as the fallback
			// for text that does not parse, which turns it into "1".
			int count = ValueParser.parseInt(getItems().get(index).zan, 0);
			getItems().get(index).zan = String.valueOf(count + 1);
			// Refreshing rebinds the visible rows so the new icon and count appear.
			notifyDataSetChanged();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_post_list, null);
			holder = new PostViewHolder();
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
			holder = (PostViewHolder) convertView.getTag();
		}

		// Only the last row hides its divider; the else branch restores the divider on recycled
		// views.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		PostBean item = getItem(position);
		if (item != null) {
			ImageLoader.loadImage(getActivity(), holder.avatar, item.head_img,
					avatarSize, avatarSize);
			holder.userName.setText(item.nickname);
			holder.time.setText(AppUtil.formatTime(item.creatdate));
			holder.content.setText(item.content);
			// Tags and images are cleared on every bind because the holder's layouts may still
			// hold children from another post.
			holder.tags.removeAllViews();
			holder.tags.setHorizontalSpacing(spacing / 2);
			if (CollectionUtils.isEmpty(item.label)) {
				holder.tags.setVisibility(View.GONE);
			} else {
				holder.tags.setVisibility(View.VISIBLE);
				for (TagBean tagBean : item.label) {
					AppUtil.addTag(getActivity(), holder.tags,
							tagBean.name, tagBean.label_id);
				}
			}
			holder.images.removeAllViews();
			holder.images.setHorizontalSpacing(spacing);

			// A new ImageFlowAdapter is created on each bind with the shared image width, and it
			// is handed this adapter's fragment when one is set.
			ImageFlowAdapter imageFlowAdapter = new ImageFlowAdapter(
					getActivity(), imageWidth);
			if (getFragment() != null) {
				imageFlowAdapter.setFragment(getFragment());
			}
			imageFlowAdapter.setItems(item.img);
			holder.images.setAdapter(imageFlowAdapter);
			holder.lookNum.setIconText(R.drawable.ic_look_num,
					AppUtil.formatCount(item.view));
			holder.commentNum.setIconText(R.drawable.ic_comment_num,
					AppUtil.formatCount(item.comment));
			if (TextUtils.equals("1", item.is_zan)) {
				holder.likeNum.setIconText(R.drawable.ic_liked_num,
						AppUtil.formatCount(item.zan));
			} else {
				holder.likeNum.setIconText(R.drawable.ic_like_num,
						AppUtil.formatCount(item.zan));
			}
			AppUtil.bindUserClick(getActivity(), holder.avatar,
					holder.userName, item.user_id);
			// Listeners are recreated on each bind, so a recycled row acts on the position and
			// post it currently shows, not on the ones it first showed.
			holder.likeNum.setOnClickListener(new PostLikeClickListener(this,
					position));
			holder.commentNum
					.setOnClickListener(new PostDetailClickListener(this, item));
		}

		return convertView;
	}

	private class PostViewHolder {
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
