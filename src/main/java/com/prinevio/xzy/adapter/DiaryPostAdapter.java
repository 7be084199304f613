/*
 * Lists diary posts, each with a day label, text, view/comment/like counts and an optional grid of
 * photo thumbnails. A like tap goes through LikeClickListener to the OnIndexSelectListener given
 * to setListener, carrying the row position. zanPost marks a given position as liked locally,
 * raises its count and redraws. A comment tap opens the post's comment screen directly.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.listener.OnIndexSelectListener;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.view.ImgTextView;
import com.prinevio.xzy.view.MyGridView;

public class DiaryPostAdapter extends BaseListAdapter<PostBean> {

    private int imageSize;
    /**
     * Package-visible so LikeClickListener can read it at tap time; while it is null, like taps do
     * nothing.
     */
    OnIndexSelectListener listener;

    public DiaryPostAdapter(Activity activity) {
        super(activity);
        // Thumbnail side for the photo grid: screen width minus 56 dp, split three ways. For
        // example, (1080 - 168) / 3 = 304 px when 56 dp converts to 168 px.
        imageSize = (int) (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 56.0F)) / 3;
    }

    public void setListener(OnIndexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets is_zan to "1" and stores the old count plus one, parsed with 0 as the fallback given to
     * ValueParser.parseInt. Positions at or past getCount are ignored.
     */
    public void zanPost(int position) {
        if (position < getCount()) {
            getItems().get(position).is_zan = "1";
            int zan = ValueParser.parseInt(getItems().get(position).zan, 0);
            getItems().get(position).zan = String.valueOf(zan + 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_diary_list, parent, false);
            holder = new PostViewHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.day);
            holder.photoGrid = (MyGridView) convertView.findViewById(R.id.photos);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.lookView = (ImgTextView) convertView.findViewById(R.id.look);
            holder.commentView = (ImgTextView) convertView.findViewById(R.id.comment);
            holder.likeView = (ImgTextView) convertView.findViewById(R.id.like);

            convertView.setTag(holder);
        } else {
            holder = (PostViewHolder) convertView.getTag();
        }
        PostBean diary = getItem(position);
        if (diary != null) {
            // Wraps diary.day in fixed Chinese text.
            holder.dayText.setText("术后第" + diary.day + "天");
            holder.contentText.setText(diary.content);
            holder.lookView.setIconText(R.drawable.ic_look_num, diary.view);
            holder.commentView.setIconText(R.drawable.ic_comment_num, diary.comment);

            // Only is_zan equal to "1" picks the filled like icon; any other value, null included,
            // shows the empty one.
            if (TextUtils.equals("1", diary.is_zan)) {
                holder.likeView.setIconText(R.drawable.ic_liked_num, AppUtil.formatCount(diary.zan));
            } else {
                holder.likeView.setIconText(R.drawable.ic_like_num, AppUtil.formatCount(diary.zan));
            }
            // A new ImageGridAdapter is built on every bind because each post has its own images.
            // The grid and its adapter are made non-clickable, so the grid itself does not react
            // to taps.
            if (!CollectionUtils.isEmpty(diary.img)) {
                holder.photoGrid.setVisibility(View.VISIBLE);
                holder.photoGrid.setPressed(false);
                holder.photoGrid.setClickable(false);
                holder.photoGrid.setEnabled(false);
                ImageGridAdapter gridAdapter = new ImageGridAdapter(getActivity(), imageSize, imageSize);
                gridAdapter.setClickEnabled(false);
                gridAdapter.setItems(diary.img);
                holder.photoGrid.setAdapter(gridAdapter);
            } else {
                holder.photoGrid.setVisibility(View.GONE);
            }
            // Listeners are recreated on every bind, so a recycled row reports its current
            // position and post rather than the ones it was first built for.
            holder.likeView.setOnClickListener(new LikeClickListener(this, position));
            holder.commentView.setOnClickListener(new DiaryCommentClickListener(this, diary));
        }
        return convertView;
    }

    private class PostViewHolder {
        TextView dayText;
        TextView contentText;
        ImgTextView lookView;
        ImgTextView commentView;
        ImgTextView likeView;
        MyGridView photoGrid;
    }
}
