/*
 * Binds IndexDiaryBean entries into feed rows: a title in a custom font, two square images side by
 * side, the author's avatar and name, a wrap of tags, and view, like and comment counts. Sizes,
 * layout params and the typeface are computed once in the constructor and shared by every row.
 * getView inflates a row and caches its child views in a holder on first use. It then rebinds
 * every field on each call, resetting the divider and tag children that a recycled row would
 * otherwise keep.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ImgTextView;
import com.hyphenate.easeui.widget.CircleImageView;

public class IndexDiaryAdapter extends BaseListAdapter<IndexDiaryBean> {

    private Context context;
    private int spacing;
    private int imageSize;
    private FrameLayout.LayoutParams beforeParams;
    private FrameLayout.LayoutParams afterParams;
    private int headSize;
    private Typeface typeface;

    public IndexDiaryAdapter(Activity context) {
        super(context);
        this.context = context;
        spacing = (int) DisplayUtils.dpToPx(context, 5);
        // Each image takes half the screen width, so the pair spans it; a 1080 px wide screen
        // gives 540 px squares.
        imageSize = DisplayUtils.getScreenWidth(context) / 2;
        headSize = (int) DisplayUtils.dpToPx(context, 38);
        beforeParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        afterParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        // The font is read from assets once here. It is applied only to newly inflated titles,
        // since recycled rows keep it.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/fangzheng.TTF");
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        IndexDiaryHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_index_list, null, false);
            holder = new IndexDiaryHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.title.setTypeface(typeface);
            holder.before = (ImageView) view.findViewById(R.id.before);
            holder.after = (ImageView) view.findViewById(R.id.after);
            holder.beforeTag= view.findViewById(R.id.before_tag);
            holder.afterTag = view.findViewById(R.id.after_tag);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avater);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.tags = (FlowLayout) view.findViewById(R.id.tags);
            holder.look = (ImgTextView) view.findViewById(R.id.look);
            holder.like = (ImgTextView) view.findViewById(R.id.like);
            holder.comment = (ImgTextView) view.findViewById(R.id.comment);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (IndexDiaryHolder) view.getTag();
        }

        holder.before.setLayoutParams(beforeParams);
        holder.after.setLayoutParams(afterParams);
        // Rows are recycled, so the divider is set both ways: hidden only under the last row, and
        // shown again on any other row that reuses that view.
        if (position == getCount() - 1) {
            holder.divider.setVisibility( View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        IndexDiaryBean diary = getItem(position);
        if (diary != null) {
            // Avatar and name are bound to this entry's user id on every call, because the row
            // view may have shown another user before.
            AppUtil.bindUserClick(getActivity(), holder.avatar, holder.name, diary.user_id);
            holder.title.setText(diary.content);

            // The first path fills the left image whenever at least one exists; with none, an
            // empty path is passed.
            int count = CollectionUtils.size(diary.img);
            String beforeImage = "";
            if (count >= 1) {
                beforeImage = diary.img.get(0);
            }
            ImageLoader.loadImage((Context) getActivity(), holder.before, beforeImage, imageSize, imageSize);

            String afterImage = "";
            // The right image uses the second path only when the list holds exactly two; one path,
            // or three or more, leave it with an empty path.
            if (count == 2) {
                afterImage = diary.img.get(1);
            }
            // The right image and the avatar load through the fragment when one is set, otherwise
            // through the activity; the left image above always goes through the activity.
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.after, afterImage, imageSize, imageSize);
                ImageLoader.loadImage(getFragment(), holder.avatar, diary.head_img, headSize, headSize);
            } else {
                ImageLoader.loadImage((Context) getActivity(), holder.after, afterImage, imageSize, imageSize);
                ImageLoader.loadImage(getActivity(), holder.avatar, diary.head_img, headSize, headSize);
            }
            holder.name.setText(diary.nickname);
            // Old tag views are removed first because the FlowLayout may come from a recycled row;
            // each tag is then added with its name and label id.
            holder.tags.removeAllViews();
            holder.tags.setHorizontalSpacing(spacing);

            if (!CollectionUtils.isEmpty(diary.tags)) {
                for (TagBean tag : diary.tags) {
                    AppUtil.addTag(context, holder.tags, tag.name, tag.label_id);
                }
            }

            holder.look.setIconText(R.drawable.ic_look_num_small, AppUtil.formatCount(diary.view));
            holder.like.setIconText(R.drawable.ic_like_num_small, AppUtil.formatCount(diary.zan));
            holder.comment.setIconText(R.drawable.ic_comment_num_small, AppUtil.formatCount(diary.comment));
        }

        return view;
    }

    private class IndexDiaryHolder {
        TextView title;
        ImageView before;
        ImageView after;
        View beforeTag;
        View afterTag;
        CircleImageView avatar;
        TextView name;
        FlowLayout tags;
        ImgTextView look;
        ImgTextView like;
        ImgTextView comment;
        View divider;
    }

}
