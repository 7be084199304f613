/*
 * Binds featured diary cards. Each card has a title in a font loaded from assets, before and after
 * photos side by side at half the screen width, and the author's avatar and name. Below those come
 * a flow of tags and small view/like/comment counts. Sizes, the two layout params and the typeface
 * are prepared once in the constructor, so getView only inflates and binds. Avatar and name taps
 * are wired by AppUtil.bindUserClick with the diary's user_id.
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

public class DiarySelectAdapter extends BaseListAdapter<IndexDiaryBean> {

    private int imageSize;
    private int avatarSize;
    private int tagSpacing;
    private FrameLayout.LayoutParams leftParams;
    private FrameLayout.LayoutParams rightParams;
    /**
     * Kept for AppUtil.addTag; it is the same activity that is handed to the superclass.
     */
    private Context context;
    private Typeface typeface;

    public DiarySelectAdapter(Activity activity) {
        super(activity);
        this.context = activity;
        this.avatarSize = (int) DisplayUtils.dpToPx(activity, 38.0F);
        this.tagSpacing = (int) DisplayUtils.dpToPx(activity, 5.0F);
        // Each photo takes half the screen, so a 1080 px screen gives two 540 px squares.
        this.imageSize = DisplayUtils.getScreenWidth(activity) / 2;
        leftParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        rightParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        // Loaded once per adapter and applied only when a row is first inflated, because recycled
        // rows keep the typeface already set on them.
        typeface =  Typeface.createFromAsset(activity.getAssets(), "fonts/fangzheng.TTF");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiarySelectViewHolder holder;
        if (convertView == null) {
            // Inflating with no parent means the root element's layout_ attributes are not
            // applied; photo sizes come from the explicit params set below.
            convertView = getInflater().inflate(R.layout.item_diary_select_list, null, false);
            holder = new DiarySelectViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.titleText.setTypeface(typeface);
            holder.beforeImage = (ImageView) convertView.findViewById(R.id.before);
            holder.afterImage = (ImageView) convertView.findViewById(R.id.after);
            holder.beforeTag = convertView.findViewById(R.id.before_tag);
            holder.afterTag = convertView.findViewById(R.id.after_tag);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avater);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.tagsLayout = (FlowLayout) convertView.findViewById(R.id.tags);
            holder.lookView = (ImgTextView) convertView.findViewById(R.id.look);
            holder.likeView = (ImgTextView) convertView.findViewById(R.id.like);
            holder.commentView = (ImgTextView) convertView.findViewById(R.id.comment);

            convertView.setTag(holder);
        } else {
            holder = (DiarySelectViewHolder) convertView.getTag();
        }
        holder.beforeImage.setLayoutParams(leftParams);
        holder.afterImage.setLayoutParams(rightParams);
        IndexDiaryBean diary = getItem(position);
        if (diary != null) {
            AppUtil.bindUserClick(getActivity(), holder.avatarView, holder.nameText, diary.user_id);
            holder.titleText.setText(diary.content);
            // Photo choice by count: 0 leaves both paths empty, 1 fills only before, and 2 fills
            // both. With 3 or more only before is set, because after requires exactly two.
            int count = CollectionUtils.size(diary.img);

            String beforeImg = "";
            if (count >= 1) {
                beforeImg = diary.img.get(0);
            }
            // The loader is called even when no photo applies, with an empty path.
            ImageLoader.loadImage((Context) getActivity(), holder.beforeImage, beforeImg, imageSize, imageSize);

            String afterImg = "";
            if (count == 2) {
                afterImg = diary.img.get(1);
            }
            ImageLoader.loadImage((Context) getActivity(), holder.afterImage, afterImg, imageSize, imageSize);
            ImageLoader.loadImage(getActivity(), holder.avatarView, diary.head_img, avatarSize, avatarSize);
            holder.nameText.setText(diary.nickname);
            // Tags left over from a recycled row are removed first; otherwise they would pile up
            // on every bind.
            holder.tagsLayout.removeAllViews();
            holder.tagsLayout.setHorizontalSpacing(tagSpacing);
            if (!CollectionUtils.isEmpty(diary.tags)) {
                for (TagBean tag : diary.tags) {
                    AppUtil.addTag(context, holder.tagsLayout, tag.name, tag.label_id);
                }
            }
            holder.lookView.setIconText(R.drawable.ic_look_num_small, diary.view);
            holder.likeView.setIconText(R.drawable.ic_like_num_small, diary.zan);
            holder.commentView.setIconText(R.drawable.ic_comment_num_small, diary.comment);
        }
        return convertView;
    }

    private class DiarySelectViewHolder {
        TextView titleText;
        ImageView beforeImage;
        ImageView afterImage;
        View beforeTag;
        View afterTag;

        CircleImageView avatarView;
        TextView nameText;
        FlowLayout tagsLayout;

        ImgTextView lookView;
        ImgTextView likeView;
        ImgTextView commentView;
    }
}
