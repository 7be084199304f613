/*
 * List adapter for collected posts (BeautyClubBean), with one card row per item. The constructor
 * fixes every size once: the cover card spans the screen width minus 28dp, is half that tall and
 * has a 10dp top margin, and the avatar is 20dp square. getView inflates a row only when no
 * recycled view is given and stores a view holder in its tag. It then binds the avatar, name,
 * text, optional cover, view, comment and like counts, and the user click handling. Images load
 * through the adapter's fragment when one is set and through the activity otherwise.
 */
package com.prinevio.xzy.ui.person.collect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.ImgTextView;
import com.hyphenate.easeui.widget.CircleImageView;

public class PostCollectAdapter extends BaseListAdapter<BeautyClubBean> {

  private Context context;
  /**
   * A single LayoutParams instance that every cover view shares, sized cardWidth by cardHeight.
   */
  private LinearLayout.LayoutParams imageLayoutParams;

  private int cardWidth;
  private int cardHeight;
  private int avatarSize;

  public PostCollectAdapter(Activity activity) {
    super(activity);
    this.context = activity;
    // Example: on a 1080px-wide screen at density 3, 28dp is 84px, so the card is 996px wide and
    // 498px tall.
    cardWidth = DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 28f);
    cardHeight = cardWidth / 2;
    imageLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
    imageLayoutParams.topMargin = (int) DisplayUtils.dpToPx(activity, 10);
    avatarSize = (int) DisplayUtils.dpToPx(activity, 20);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    PostCollectViewHolder holder;
    if (convertView == null) {
      // The row is inflated with a null parent and without attaching, because the list adds the
      // returned view itself.
      convertView = getInflater().inflate(R.layout.item_collct_post, null, false);
      holder = new PostCollectViewHolder();
      holder.avatar = (CircleImageView) convertView.findViewById(R.id.avater);
      holder.name = (TextView) convertView.findViewById(R.id.name);
      holder.content = (TextView) convertView.findViewById(R.id.content);
      holder.cover = (ImageView) convertView.findViewById(R.id.photo);
      holder.lookNum = (ImgTextView) convertView.findViewById(R.id.look_num);
      holder.likeNum = (ImgTextView) convertView.findViewById(R.id.like_num);
      holder.commentNum = (ImgTextView) convertView.findViewById(R.id.comment_num);
      holder.divider = convertView.findViewById(R.id.divider);
      convertView.setTag(holder);
    } else {
      holder = (PostCollectViewHolder) convertView.getTag();
    }

    // The shared params are set on every bind, so recycled and new rows get the same cover size.
    holder.cover.setLayoutParams(imageLayoutParams);
    BeautyClubBean bean = getItem(position);
    if (bean != null) {
      // The avatar is requested at avatarSize by avatarSize.
      if (getFragment() != null) {
        ImageLoader.loadImage(getFragment(), holder.avatar, bean.head_img, avatarSize, avatarSize);
      } else {
        ImageLoader.loadImage(getActivity(), holder.avatar, bean.head_img, avatarSize, avatarSize);
      }
      holder.name.setText(bean.nickname);
      holder.content.setText(bean.content);

      // Visibility is set in both branches because a recycled row may still show the previous
      // post's cover state; a null or empty cover URL hides it.
      if (TextUtils.isEmpty(bean.cover)) {
        holder.cover.setVisibility(View.GONE);
      } else {
        holder.cover.setVisibility(View.VISIBLE);
        if (getFragment() != null) {
          // The cover is requested at the full card size, cardWidth by cardHeight.
          ImageLoader.loadImage(getFragment(), holder.cover, bean.cover, cardWidth, cardHeight);
        } else {
          ImageLoader.loadImage(getActivity(), holder.cover, bean.cover, cardWidth, cardHeight);
        }
      }

      // Raw counts go through AppUtil.formatCount before being shown beside their icons.
      holder.lookNum.setIconText(R.drawable.ic_look_num, AppUtil.formatCount(bean.view));
      holder.commentNum.setIconText(R.drawable.ic_comment_num, AppUtil.formatCount(bean.comment));
      holder.likeNum.setIconText(R.drawable.ic_like_num, AppUtil.formatCount(bean.zan));

      // Click handling for the avatar and the name is bound with the post author's user_id.
      AppUtil.bindUserClick(getActivity(), holder.avatar, holder.name, bean.user_id);
    }
    return convertView;
  }

  /**
   * Caches the row's child views, so findViewById runs only when a row is first inflated.
   */
  private class PostCollectViewHolder {

    CircleImageView avatar;
    TextView name;
    TextView content;
    ImageView cover;
    ImgTextView lookNum;
    ImgTextView likeNum;
    ImgTextView commentNum;
    View divider;
  }
}
