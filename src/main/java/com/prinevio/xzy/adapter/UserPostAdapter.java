/*
 * Lists a user's posts, each with its text, a flow of tag chips, a flow of image thumbnails, and
 * view, comment and like counts. getView rebuilds the tag flow on every bind through
 * AppUtil.addTag. For a post with images it builds a new ImageFlowAdapter over item.img and sets
 * it on the image flow. The last row hides its divider. Thumbnail size and spacing are computed
 * once in the constructor from the screen width.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.ImgTextView;

public class UserPostAdapter extends BaseListAdapter<PostBean> {

    private int spacing;
    private int imageSize;

    public UserPostAdapter(Activity activity) {
        super(activity);
        spacing = (int)DisplayUtils.dpToPx(activity, 10);
        // Three thumbnails per row with four gaps of spacing: a 1080px screen with 30px spacing
        // gives (1080 - 120) / 3 = 320px.
        imageSize = (DisplayUtils.getScreenWidth(activity) - spacing * 4) / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder postViewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_user_post_list, parent, false);

            postViewHolder = new PostViewHolder();
            postViewHolder.content = (TextView) convertView.findViewById(R.id.content);
            postViewHolder.tagsLayout = (FlowLayout) convertView.findViewById(R.id.tags);
            postViewHolder.imagesLayout = (FlowLayout) convertView.findViewById(R.id.images);
            postViewHolder.lookNum = (ImgTextView) convertView.findViewById(R.id.look_num);
            postViewHolder.commentNum = (ImgTextView) convertView.findViewById(R.id.comment_num);
            postViewHolder.likeNum = (ImgTextView) convertView.findViewById(R.id.like_num);
            postViewHolder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(postViewHolder);
        } else {
            postViewHolder = (PostViewHolder) convertView.getTag();
        }

        // GONE removes the divider's space under the last row. It is set on every bind because
        // rows are recycled.
        if (position == getCount() - 1) {
            postViewHolder.divider.setVisibility(View.GONE);
        } else {
            postViewHolder.divider.setVisibility(View.VISIBLE);
        }

        PostBean item = getItem(position);
        if (item != null) {
            postViewHolder.content.setText(item.content);

            // The flow is cleared before the empty check, so a recycled row never keeps the
            // previous post's tags, even while hidden. Chips sit half the image spacing apart.
            postViewHolder.tagsLayout.removeAllViews();
            postViewHolder.tagsLayout.setHorizontalSpacing(spacing / 2);
            if (CollectionUtils.isEmpty(item.label)) {
                postViewHolder.tagsLayout.setVisibility(View.GONE);
            } else {
                postViewHolder.tagsLayout.setVisibility(View.VISIBLE);
                for (TagBean one : item.label) {
                    AppUtil.addTag(getActivity(), postViewHolder.tagsLayout, one.name, one.label_id);
                }
            }

            // The image flow is cleared only on the non-empty branch, and a post without images
            // just hides it.
            if (CollectionUtils.isEmpty(item.img)) {
                postViewHolder.imagesLayout.setVisibility(View.GONE);
            } else {
                postViewHolder.imagesLayout.setVisibility(View.VISIBLE);
                postViewHolder.imagesLayout.removeAllViews();
                postViewHolder.imagesLayout.setHorizontalSpacing(spacing);
                // A fresh adapter is made on each bind, and it is given the fragment when one
                // exists, as in UserAvatarAdapter.
                ImageFlowAdapter imageFlowAdapter = new ImageFlowAdapter(getActivity(), imageSize);
                if (getFragment() != null) {
                    imageFlowAdapter.setFragment(getFragment());
                }
                imageFlowAdapter.setItems(item.img);
                postViewHolder.imagesLayout.setAdapter(imageFlowAdapter);
            }

            // The counts are set on every bind, so a recycled row shows this post's numbers.
            postViewHolder.lookNum.setIconText(R.drawable.ic_look_num, item.view);
            postViewHolder.commentNum.setIconText(R.drawable.ic_comment_num, item.comment);
            postViewHolder.likeNum.setIconText(R.drawable.ic_like_num, item.zan);
        }

        return convertView;
    }

    private class PostViewHolder {
        TextView content;
        FlowLayout tagsLayout;
        FlowLayout imagesLayout;
        ImgTextView lookNum;
        ImgTextView commentNum;
        ImgTextView likeNum;
        View divider;
    }

}
