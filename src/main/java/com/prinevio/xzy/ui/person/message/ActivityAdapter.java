package com.prinevio.xzy.ui.person.message;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

/**
 * 活动
 *
 */
public class ActivityAdapter extends BaseListAdapter<ActivityBean> {

    private int screenWidth;

    private int imageWidth;

    /**
     * Constructor
     *
     * @param activity
     */
    public ActivityAdapter(Activity activity) {
        super(activity);
        // Read once per adapter, e.g. a 1080 px wide screen gives imageWidth 540.
        screenWidth = DisplayUtils.getScreenWidth(activity);
        imageWidth = screenWidth / 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the item root's layout params come from the
            // ListView.
            convertView = getInflater().inflate(R.layout.item_message, null);
            holder = new ActivityViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }

        ActivityBean item = getItem(position);
        // The cover is requested at full screen width with half of it as the second size, e.g.
        // 1080 by 540.
        ImageLoader.loadImage((Context) getActivity(), holder.image, item.cover, screenWidth, imageWidth);
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        return convertView;
    }

    private class ActivityViewHolder {

        ImageView image;

        TextView title;

        TextView content;
    }
}
