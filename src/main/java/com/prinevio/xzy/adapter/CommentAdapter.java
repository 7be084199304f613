/*
 * Shows comments with an avatar, nickname, emoticon text, like icon and count, and a nested reply
 * list, and forwards taps to listeners set by the host. Avatar taps open the commenter's profile.
 * Like taps report the row position to likeListener. Reply taps report both the comment position
 * and the reply index to childClickListener. incrementLike later updates the liked item on the UI
 * thread and redraws the list.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.listener.OnPositionSelectListener;
import com.prinevio.xzy.listener.OnRangeChangeListener;
import com.prinevio.xzy.view.EmoticonsTextView;
import com.prinevio.xzy.view.ImgTextView;
import com.prinevio.xzy.view.LayoutListView;
import com.hyphenate.easeui.widget.CircleImageView;

public class CommentAdapter extends BaseListAdapter<CommentBean> {

    /**
     * A quarter of the screen width left after subtracting 50dp. For example, a 1080px screen at
     * density 3 gives (1080 - 150) / 4 = 232.
     */
    private int itemWidth;

    /**
     * Avatar load size in pixels, converted from 36dp.
     */
    private int avatarSize;

    /**
     * Package-private so CommentLikeClickListener can read it when a like icon is tapped; while
     * null, like taps do nothing.
     */
    OnPositionSelectListener likeListener;

    /**
     * Read by CommentChildClickListener, which passes (comment position, reply index) to
     * onRangeChanged.
     */
    OnRangeChangeListener childClickListener;

    public CommentAdapter(Activity activity) {
        super(activity);
        itemWidth = (DisplayUtils.getScreenWidth(activity) - ((int) DisplayUtils.dpToPx(activity, 50))) / 4;
        avatarSize = (int) DisplayUtils.dpToPx(activity, 36);
    }

    public void setLikeListener(OnPositionSelectListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setChildClickListener(OnRangeChangeListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Posting through runOnUiThread keeps the item change and notifyDataSetChanged on the UI
     * thread whatever thread calls this. position must be a valid index into getItems().
     */
    public void incrementLike(int position) {
        getActivity().runOnUiThread(new CommentLikeTask(this,position));
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CommentViewHolder viewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_comment_list, null);
            viewHolder = new CommentViewHolder();
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.like = (ImgTextView) convertView.findViewById(R.id.tv_like);
            viewHolder.content = (EmoticonsTextView) convertView.findViewById(R.id.content);
            viewHolder.commentList = (LayoutListView) convertView.findViewById(R.id.comment_list);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        // Only the last row hides its divider. INVISIBLE rather than GONE keeps the row height the
        // same.
        if (i == getCount() - 1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        final CommentBean bean = getItem(i);
        if (bean != null) {
            // 加载头像
            ImageLoader.loadImage(getActivity(), viewHolder.avatar, bean.head_img, avatarSize, avatarSize);
            // 加载昵称
            viewHolder.name.setText(bean.nickname);
            // 加载内容
            viewHolder.content.setText(bean.content);
            // 加载点赞数量
            if (ValueParser.parseInt(bean.is_zan, 0) > 0) {
                // is_zan is parsed with default 0, so only a positive value shows the selected
                // like icon; the count text comes from zan in both cases.
                viewHolder.like.setIconText(R.drawable.ic_like_sel,bean.zan);
            } else {
                viewHolder.like.setIconText(R.drawable.ic_like_nor,bean.zan);
            }
            // 设置点击头像事件
            viewHolder.avatar.setOnClickListener(new CommentUserClickListener(this,bean));
            // 设置点击点赞事件
            viewHolder.like.setOnClickListener(new CommentLikeClickListener(this,i));
            // 设置回复列表数据
            if (CollectionUtils.isEmpty(bean._child)) {
                // Hiding the nested list is needed because a recycled row may still show another
                // comment's replies.
                viewHolder.commentList.setVisibility(View.GONE);
            } else {
                // A new ReplyListAdapter is built on every bind, so the nested list always holds
                // this comment's _child replies.
                viewHolder.commentList.setVisibility(View.VISIBLE);
                ReplyListAdapter replyAdapter = new ReplyListAdapter(getActivity());
                replyAdapter.setItems(bean._child);
                // The click listener captures this row's position i. Because it is replaced on
                // each bind, the reported position matches the comment now shown.
                viewHolder.commentList.setOnItemClickListener(new CommentChildClickListener(this,i));
                viewHolder.commentList.setAdapter(replyAdapter);
            }
        }
        return convertView;
    }

    private class CommentViewHolder {
        CircleImageView avatar;
        TextView name;
        ImgTextView like;
        EmoticonsTextView content;
        LayoutListView commentList;
        View divider;
    }

}
