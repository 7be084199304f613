/*
 * Shows at most two users, each as a round avatar with a nickname. getCount caps the row count, so
 * the list asks getView only for positions 0 and 1. getView loads the head image at a fixed square
 * size, through the fragment when one is set and otherwise through the activity.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class UserAvatarAdapter extends BaseListAdapter<UserInforBean> {

    /**
     * 20dp converted to pixels, used as both width and height of each avatar request.
     */
    private int avatarSize;

    public UserAvatarAdapter(Activity activity) {
        super(activity);
        avatarSize = (int)DisplayUtils.dpToPx(activity, 20);
    }

    @Override
    public int getCount() {
        // Five users give min(2, 5) = 2 rows, one user gives one row, and a null list gives none.
        return getItems() == null ? 0 : Math.min(2, getItems().size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder userViewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_user_list, parent, false);

            userViewHolder = new UserViewHolder();
            userViewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.image);
            userViewHolder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(userViewHolder);
        } else {
            userViewHolder = (UserViewHolder) convertView.getTag();
        }

        UserInforBean item = getItem(position);
        // Items may be null, and such a row keeps whatever its reused view last showed.
        if (item != null) {
            if (getFragment() != null) {
                ImageLoader.loadImage(getFragment(), userViewHolder.avatar, item.head_img, avatarSize, avatarSize);
            } else {
                ImageLoader.loadImage(getActivity(), userViewHolder.avatar, item.head_img, avatarSize, avatarSize);
            }
            userViewHolder.name.setText(item.nickname);
        }

        return convertView;
    }

    private class UserViewHolder {
        CircleImageView avatar;
        TextView name;
    }

}
