/*
 * Lists followers, each with an avatar, a nickname with a gender icon after it, and a follow
 * button. The button label comes from AppUtil.getFollowState for the user's id. Button taps go
 * through FollowClickListener to the FollowListener given to setListener, passing the user's id
 * and nickname. Avatars load through the fragment when the base adapter has one, otherwise through
 * the activity.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class FansListAdapter extends BaseListAdapter<UserInforBean>{

    private int avatarSize;
    /**
     * Package-visible so FollowClickListener can read it at tap time; while it is null, follow
     * taps do nothing.
     */
    FollowListener listener;

    public FansListAdapter(Activity activity) {
        super(activity);
        // A fixed 56 dp square is used as the avatar load size.
        avatarSize = (int) DisplayUtils.dpToPx(activity, 56.0F);
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_fans_list, parent, false);
            holder = new FansViewHolder();
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.focusText = (TextView) convertView.findViewById(R.id.focus);

            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder) convertView.getTag();
        }
        UserInforBean fans = getItem(position);
        if (fans != null) {
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), holder.avatarView, fans.head_img, avatarSize, avatarSize);
            } else {
                ImageLoader.loadImage(getActivity(), holder.avatarView, fans.head_img, avatarSize, avatarSize);
            }
            holder.nameText.setText(fans.nickname);
            Drawable drawable;
            // A sex value of "0" picks the girl icon; every other value, null included, picks the
            // boy icon. The icon is drawn at its intrinsic size to the right of the name.
            if (TextUtils.equals("0", fans.sex)) {
                drawable = getActivity().getResources().getDrawable(R.drawable.ic_girl);
            } else {
                drawable = getActivity().getResources().getDrawable(R.drawable.ic_boy);
            }
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // State 1 shows the follow label and state 2 the followed label. The state is looked
            // up a second time for the second check.
            if (AppUtil.getFollowState(fans.user_id) == 1) {
                holder.focusText.setText("+关注");
            } else if (AppUtil.getFollowState(fans.user_id) == 2) {
                holder.focusText.setText("已关注");
            }
            holder.focusText.setOnClickListener(new FollowClickListener(this, fans));
        }
        return convertView;
    }

    private class FansViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView focusText;
    }

    /**
     * Receives the user id and nickname of the row whose follow button was tapped.
     */
    public interface FollowListener {
        void onFollowClick(String userId, String name);
    }
}
