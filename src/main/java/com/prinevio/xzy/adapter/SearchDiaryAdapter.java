/*
 * Renders diary search results. Each row shows the author's avatar and nickname, the diary text, a
 * wrap of tag chips, up to two square photos side by side, and view, like and comment counts. The
 * constructor computes every size once from the screen width and display density. getView inflates
 * a row once and caches its views in a holder kept as the view tag. On each bind it resets the
 * parts a reused row could carry over, namely the photo loads, tag chips and divider visibility,
 * and then fills the row from the item.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.SearchDiaryBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ImgTextView;
import com.hyphenate.easeui.widget.CircleImageView;

public class SearchDiaryAdapter extends BaseListAdapter<SearchDiaryBean> {
    private Context context;

    /**
     * Side of each square photo: half the screen width, so the two photos together span the
     * screen. A 1080-pixel screen gives 540.
     */
    private int imageSize;
    /**
     * Both photo params use the same square size. Only rightParams is pinned to the right edge of
     * the frame, so the two photos sit side by side instead of overlapping at the left.
     */
    private FrameLayout.LayoutParams leftParams;
    private FrameLayout.LayoutParams rightParams;
    /**
     * Horizontal gap between tag chips, converted once from 5dp.
     */
    private int spacing;//标签之间的距离
    /**
     * Avatar width and height in pixels, converted once from 20dp.
     */
    private int avatarSize;

    public SearchDiaryAdapter(Activity activity) {
        super(activity);
        this.context = activity;
        imageSize = DisplayUtils.getScreenWidth(activity) / 2;

        spacing = (int) DisplayUtils.dpToPx(context, 5);
        avatarSize = (int) DisplayUtils.dpToPx(activity, 20);

        leftParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        rightParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        rightParams.gravity = Gravity.RIGHT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiaryItemHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_diary_list, parent, false);
            holder = new DiaryItemHolder();
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.user_image);
            holder.beforeImage = (ImageView) convertView.findViewById(R.id.before);
            holder.afterImage = (ImageView) convertView.findViewById(R.id.after);
            holder.beforeTag = convertView.findViewById(R.id.before_tag);
            holder.afterTag = convertView.findViewById(R.id.after_tag);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags);
            holder.lookNum = (ImgTextView) convertView.findViewById(R.id.look_num);
            holder.likeNum = (ImgTextView) convertView.findViewById(R.id.like_num);
            holder.commentNum = (ImgTextView) convertView.findViewById(R.id.comment_num);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (DiaryItemHolder) convertView.getTag();
        }

        // Applied on every bind, so new and reused rows get the same photo sizes.
        holder.beforeImage.setLayoutParams(leftParams);
        holder.afterImage.setLayoutParams(rightParams);

        // GONE removes the divider under the last row together with its space. Other rows,
        // including a reused view that was last, show it again.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        SearchDiaryBean bean = getItem(position);
        if (bean != null) {
            // The avatar loads through the fragment when one is set, otherwise through the
            // activity.
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.avatar, bean.head_img, avatarSize, avatarSize);
            } else {
                ImageLoader.loadImage(getActivity(), holder.avatar, bean.head_img, avatarSize, avatarSize);
            }
            holder.userName.setText(bean.nickname);
            holder.title.setText(bean.content);
            // Spacing is set on every bind, before any chips are added.
            holder.tags.setHorizontalSpacing(spacing);
            // Old chips are removed before new ones are added, so a reused row does not pile up
            // chips. A row with no labels only hides the layout, which leaves any old chips hidden
            // inside it.
            if (!CollectionUtils.isEmpty(bean.label)) {
                holder.tags.setVisibility(View.VISIBLE);
                holder.tags.removeAllViews();
                for (TagBean tag : bean.label) {
                    AppUtil.addTag(context, holder.tags, tag.name, tag.label_id);
                }
            } else {
                holder.tags.setVisibility(View.GONE);
            }
            // Clearing both photo views cancels loads still pending from the row this view showed
            // before. Setting the drawables to null then blanks them, so a diary with fewer photos
            // never shows an earlier row's image.
            Glide.clear(holder.beforeImage);
            Glide.clear(holder.afterImage);
            holder.beforeImage.setImageDrawable(null);
            holder.afterImage.setImageDrawable(null);
            // A single photo fills only the left slot. The right slot loads only when the list
            // holds exactly two, so with three or more only the first photo is shown.
            if (!CollectionUtils.isEmpty(bean.img)) {
                int count = bean.img.size();
                if (count >= 1) {
                    if (getFragment() != null) {
                        ImageLoader.loadImage(getFragment(), holder.beforeImage, bean.img.get(0), imageSize, imageSize);
                    } else {
                        ImageLoader.loadImage((Context) getActivity(), holder.beforeImage, bean.img.get(0), imageSize, imageSize);
                    }
                }
                if (count == 2) {
                    if (getFragment() != null) {
                        ImageLoader.loadImage(getFragment(), holder.afterImage, bean.img.get(1), imageSize, imageSize);
                    } else {
                        ImageLoader.loadImage((Context) getActivity(), holder.afterImage, bean.img.get(1), imageSize, imageSize);
                    }
                }
            }
            // Each count is shown next to its icon as formatted by AppUtil.formatCount.
            holder.lookNum.setIconText(R.drawable.ic_look_num, AppUtil.formatCount(bean.view));
            holder.likeNum.setIconText(R.drawable.ic_like_num, AppUtil.formatCount(bean.zan));
            holder.commentNum.setIconText(R.drawable.ic_comment_num, AppUtil.formatCount(bean.comment));
        }
        return convertView;
    }

    private class DiaryItemHolder {
        CircleImageView avatar;
        TextView userName;
        TextView title;
        ImageView beforeImage;
        ImageView afterImage;
        View beforeTag;
        View afterTag;
        FlowLayout tags;
        ImgTextView lookNum;
        ImgTextView likeNum;
        ImgTextView commentNum;
        View divider;
    }
}
