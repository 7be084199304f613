/*
 * Renders each UserInforBean as a row with a circular avatar and a nickname, using the same row
 * layout as DoctorListAdapter. getView caches child views in a holder on first inflation. It then
 * loads the head image at a square size fixed in the constructor and sets the nickname when the
 * item is not null.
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

public class UserListAdapter extends BaseListAdapter<UserInforBean> {

    private int avatarSize;

    public UserListAdapter(Activity activity) {
        super(activity);
        // 52 dp in pixels, matching the avatar size DoctorListAdapter uses for the same layout.
        avatarSize = (int) DisplayUtils.dpToPx(activity, 52);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UserHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_more_doctor_list, parent, false);
            holder = new UserHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.image = (CircleImageView) view.findViewById(R.id.image);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (UserHolder) view.getTag();
        }

        UserInforBean user = getItem(position);
        if (user != null) {
            ImageLoader.loadImage(getActivity(), holder.image, user.head_img, avatarSize, avatarSize);
            holder.name.setText(user.nickname);

        }
        return view;
    }

    private class UserHolder {
        TextView name;
        CircleImageView image;
        View divider;

    }

}
