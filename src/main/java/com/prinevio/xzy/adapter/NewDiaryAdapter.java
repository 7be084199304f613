/*
 * Binds IndexDiaryBean entries into rows of a diary list: a small avatar and user name, two
 * half-screen images placed left and right, the text, a tag wrap hidden when empty, and view, like
 * and comment counts passed through unformatted. The constructor computes all sizes and the two
 * shared FrameLayout params once. getView caches child views in a holder and rebinds every field
 * on each call, so recycled rows drop stale state.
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

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.listener.OnIndexSelectListener;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ImgTextView;
import com.hyphenate.easeui.widget.CircleImageView;

public class NewDiaryAdapter extends BaseListAdapter<IndexDiaryBean> {

    private int imageSize;
    private int avatarSize;
    private Context context;
    private int spacing;
    private FrameLayout.LayoutParams beforeParams;
    private FrameLayout.LayoutParams afterParams;

    private OnIndexSelectListener listener;

    public void setListener(OnIndexSelectListener listener) {
        this.listener = listener;
    }
    public NewDiaryAdapter(Activity activity) {
        super(activity);
        this.context = activity;
        // Half the screen width per image, so on a 720 px wide screen each square is 360 px.
        imageSize = DisplayUtils.getScreenWidth(activity) / 2;
        spacing = (int) DisplayUtils.dpToPx(context, 5);
        avatarSize = (int) DisplayUtils.dpToPx(activity, 20);
        beforeParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        afterParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        // Right gravity pins the second image to the right edge of its FrameLayout, while the
        // first keeps the default top-left position.
        afterParams.gravity = Gravity.RIGHT;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NewDiaryHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_new_diary_list, parent, false);
            holder = new NewDiaryHolder();
            holder.userName = (TextView) view.findViewById(R.id.user_name);
            holder.avatar = (CircleImageView) view.findViewById(R.id.user_image);
            holder.before = (ImageView) view.findViewById(R.id.before);
            holder.after = (ImageView) view.findViewById(R.id.after);
            holder.beforeTag= view.findViewById(R.id.before_tag);
            holder.afterTag = view.findViewById(R.id.after_tag);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.tags = (FlowLayout) view.findViewById(R.id.tags);
            holder.lookNum = (ImgTextView) view.findViewById(R.id.look_num);
            holder.likeNum = (ImgTextView) view.findViewById(R.id.like_num);
            holder.commentNum = (ImgTextView) view.findViewById(R.id.comment_num);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (NewDiaryHolder) view.getTag();
        }

        holder.before.setLayoutParams(beforeParams);
        holder.after.setLayoutParams(afterParams);
        // Divider visibility is set on every call because recycled rows keep the last value; only
        // the final row hides it, with GONE, so it takes no space.
        if (position == getCount() - 1) {
            holder.divider.setVisibility( View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        IndexDiaryBean diary = getItem(position);
        if (diary != null) {
            AppUtil.bindUserClick(getActivity(), holder.avatar, holder.userName, diary.user_id);

            // With zero paths both images get an empty path. With one, only the left is filled;
            // with exactly two, both are filled. With three or more, only the left is filled,
            // because the right needs a count of exactly two.
            int count = CollectionUtils.size(diary.img);
            String beforeImage = "";
            if (count >= 1) {
                beforeImage = diary.img.get(0);
            }
            String afterImage = "";
            if (count == 2) {
                afterImage = diary.img.get(1);
            }
            // All three images load through the fragment when one is set, otherwise through the
            // activity.
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.before, beforeImage, imageSize, imageSize);
                ImageLoader.loadImage(getFragment(), holder.after, afterImage, imageSize, imageSize);
                ImageLoader.loadImage(getFragment(), holder.avatar, diary.head_img, avatarSize, avatarSize);
            } else {
                ImageLoader.loadImage((Context) getActivity(), holder.before, beforeImage, imageSize, imageSize);
                ImageLoader.loadImage((Context) getActivity(), holder.after, afterImage, imageSize, imageSize);
                ImageLoader.loadImage(getActivity(), holder.avatar, diary.head_img, avatarSize, avatarSize);
            }
            holder.userName.setText(diary.nickname);
            holder.content.setText(diary.content);

            // Tags from a recycled row are cleared before anything is added. An empty list then
            // hides the wrap with GONE, while a non-empty one shows it again and adds one child
            // per tag.
            holder.tags.removeAllViews();
            holder.tags.setHorizontalSpacing(spacing);
            if(CollectionUtils.isEmpty(diary.tags)){
                holder.tags.setVisibility(View.GONE);
            }else{
                holder.tags.setVisibility(View.VISIBLE);
                for (TagBean tagV4 : diary.tags) {
                    AppUtil.addTag(context, holder.tags, tagV4.name, tagV4.label_id);
                }
            }

            // Counts are passed straight through here, unlike IndexDiaryAdapter, which formats
            // them with AppUtil.formatCount first.
            holder.lookNum.setIconText(R.drawable.ic_look_num, diary.view);
            holder.likeNum.setIconText(R.drawable.ic_like_num, diary.zan);
            holder.commentNum.setIconText(R.drawable.ic_comment_num, diary.comment);
        }
        return view;
    }

    private class NewDiaryHolder {
        CircleImageView avatar;
        TextView userName;
        TextView content;
        ImageView before;
        ImageView after;
        View beforeTag;
        View afterTag;
        FlowLayout tags;
        ImgTextView lookNum;
        ImgTextView likeNum;
        ImgTextView commentNum;
        View divider;

    }
}
