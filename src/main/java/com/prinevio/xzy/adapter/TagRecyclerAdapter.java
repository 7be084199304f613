/*
 * Feeds a RecyclerView with one clickable text chip per TagBean, and spaces the chips with a left
 * margin on every item except the first. onCreateViewHolder and onBindViewHolder hand off to
 * createTagHolder and bindTagHolder. Each bound chip gets a click listener that opens
 * CircleActivity with that tag's label_id and name. The item count follows the list passed to
 * setTags, whose reference the adapter keeps.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.List;

public class TagRecyclerAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<TagBean> tags;

    /**
     * 5dp converted to pixels, used as the left margin between chips.
     */
    private int tagMargin;
    Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTagHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder o, int i) {
        bindTagHolder((TagRecyclerHolder)o, i);
    }

    public class TagRecyclerHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public TagRecyclerHolder(View v) {
            super(v);
            tagText = (TextView) v.findViewById(R.id.tag);
        }
    }

    public TagRecyclerAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.tagMargin = (int) DisplayUtils.dpToPx(activity, 5);
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public TagRecyclerHolder createTagHolder(ViewGroup parent, int viewType) {
        TagRecyclerHolder tagRecyclerHolder = new TagRecyclerHolder(inflater.inflate(R.layout.item_tag_hro_recycler, parent, false));
        return tagRecyclerHolder;
    }

    public void bindTagHolder(TagRecyclerHolder tagRecyclerHolder, int index) {
        // The cast to LinearLayout params requires the tag view's parent in the item layout to be
        // a LinearLayout. Index 0 resets the margin to 0 because a recycled holder may have been
        // bound at a later index.
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)tagRecyclerHolder.tagText.getLayoutParams();
        if (index > 0) {
            textParams.leftMargin = tagMargin;
        } else {
            textParams.leftMargin = 0;
        }
        tagRecyclerHolder.tagText.setLayoutParams(textParams);

        final TagBean tag = tags.get(index);
        if (tag != null) {
            tagRecyclerHolder.tagText.setText(tag.name);
            tagRecyclerHolder.tagText.setOnClickListener(new TagRecyclerClickListener(this, tag));
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(tags);
    }

}
