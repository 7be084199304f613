/*
 * Feeds a RecyclerView with TagBean entries, each showing an 87dp image and a name. A tap goes
 * through TagClickListener, which opens CircleActivity for that tag. setTags replaces the list and
 * refreshes the view. Images load through the fragment when one has been set, otherwise through
 * the activity.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    /**
     * Package-private so TagClickListener can use it when starting the circle screen.
     */
    Activity activity;
    private BaseFragment fragment;

    private LayoutInflater inflater;
    /**
     * Stores the reference passed to setTags, so later changes by the caller to that list appear
     * on the next refresh.
     */
    private List<TagBean> tags;
    private int imageSize;
    /**
     * Item padding in pixels, converted from 10dp.
     */
    private int padding;

    public TagAdapter(Activity act) {
        this.activity = act;
        this.inflater = LayoutInflater.from(act);
        imageSize = (int) DisplayUtils.dpToPx(act, 87);
        padding = (int) DisplayUtils.dpToPx(act, 10);
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the count is 0, so an unset or empty list never reaches tags.get. For a
     * non-empty list, position must still be in range.
     */
    public TagBean getItem(int position) {
        return getItemCount() == 0 ? null : tags.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(tags);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_circle_hrol_list,parent,false);
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TagViewHolder tagViewHolder, final int position) {
        final TagBean tag = getItem(position);
        if (tag !=null) {
            // Every item gets left padding, and the last also gets right padding, so the row ends
            // with the same gap. For example, three items give 10dp before each item and 10dp
            // after the third. Both branches set padding because a recycled holder may have been
            // the last item before.
            if (position == getItemCount()-1) {
                // 最后一个向右添加边距
                tagViewHolder.root.setPadding(padding,0,padding,0);
            } else {
                tagViewHolder.root.setPadding(padding,0,0,0);
            }
            // A new listener on each bind ties the tap to the tag now shown in this holder.
            tagViewHolder.root.setOnClickListener(new TagClickListener(this,tag));
            tagViewHolder.text.setText(tag.name);
            // The fragment is passed to ImageLoader when one has been set; otherwise the activity
            // is cast to Context and passed instead.
            if (fragment != null) {
                ImageLoader.loadImage(fragment, tagViewHolder.image, tag.img, imageSize, imageSize);
            } else {
                ImageLoader.loadImage((Context) activity, tagViewHolder.image, tag.img, imageSize, imageSize);
            }
        }
    }

    /**
     * Static holder that looks up the image and text views once for each inflated item view.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView image;
        TextView text;

        public TagViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
