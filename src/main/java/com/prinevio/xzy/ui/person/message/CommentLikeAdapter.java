package com.prinevio.xzy.ui.person.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

/**
 * 评论赞列表
 *
 */
public class CommentLikeAdapter extends BaseListAdapter<CommentLikeBean> {

    /**
     * 头像大小
     */
    private int avatarSize;

    /**
     * 图片大小
     */
    private int imageSize;

    /**
     * Constructor
     *
     * @param activity
     */
    public CommentLikeAdapter(Activity activity) {
        super(activity);

        // Sizes are converted once here rather than per row, e.g. 36 dp at density 2.0 gives 72 px
        // and 69 dp gives 138 px.
        avatarSize = (int) DisplayUtils.dpToPx(activity, 36.0F);
        imageSize = (int) DisplayUtils.dpToPx(activity, 69.0F);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentLikeViewHolder holder = null;
        CommentLikeBean item = getItem(position);
        // A new row is inflated only when there is no view to recycle. The holder stored as the
        // tag lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_comment_like, parent, false);
            holder = new CommentLikeViewHolder();
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.img_user_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.img_content);

            convertView.setTag(holder);
        } else {
            holder = (CommentLikeViewHolder) convertView.getTag();
        }
        // The avatar is requested at a square avatarSize, so the loader can size the image to the
        // view.
        ImageLoader.loadImage(getActivity(), holder.avatarImage, item.headImg, avatarSize, avatarSize);
        holder.nameText.setText(item.nickname);
        holder.timeText.setText(AppUtil.formatTime(item.creatdate));
        holder.contentText.setText(item.content);
        // The content image is loaded only when imgOne is non-empty; otherwise the view is
        // cleared.
        if (!TextUtils.isEmpty(item.imgOne)) {
            ImageLoader.loadImage((Context) getActivity(), holder.contentImage, item.imgOne, imageSize, imageSize);
        } else {
            Glide.clear(holder.contentImage);
            holder.contentImage.setImageDrawable(null);
        }

        return convertView;
    }

    private class CommentLikeViewHolder {

        ImageView avatarImage;

        TextView nameText;

        TextView contentText;

        TextView timeText;

        ImageView contentImage;
    }
}
