/*
 * Shows a row of tags in a RecyclerView and lets callers add, append and remove them. addTag skips
 * a tag whose nId is already present, addTags appends without that check, and removeTag drops one
 * position; every call that alters the list triggers a full refresh. On bind, every tag but the
 * first gets a left margin, and its text gets a click listener built with its position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表
 */
public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView text;

        public TagViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    private LayoutInflater inflater;
    /**
     * Left gap placed before every tag except the first.
     */
    private int spacing;
    private List<SubSecondProjectBean> tags;

    AdapterView.OnItemClickListener itemClickListener;

    public TagListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        spacing = (int) DisplayUtils.dpToPx(activity, 13.0f);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addTags(List<SubSecondProjectBean> tags) {
        if (this.tags == null) {
            // The first call keeps the caller's list object itself, so later adds and removals
            // change that list.
            this.tags = tags;
        } else {
            this.tags.addAll(tags);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false without changing the list or refreshing when a tag with the same nId exists;
     * TextUtils.equals treats two null ids as equal, so at most one null-id tag can be added.
     */
    public boolean addTag(SubSecondProjectBean tag) {
        if (tags == null) {
            tags = new ArrayList<>();
        }

        int count = tags.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(tags.get(i).nId, tag.nId)) {
                return false;
            }
        }

        tags.add(tag);
        notifyDataSetChanged();
        return true;
    }

    public void removeTag(int position) {
        if (tags != null) {
            // Positions at or past the end are ignored, though the list is still refreshed.
            if (tags.size() > position) {
                tags.remove(position);
            }
            notifyDataSetChanged();
        }
    }

    public List<SubSecondProjectBean> getTags() {
        return tags;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        bindTagHolder(holder, position);
    }

    public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(R.layout.item_add_tag_list, parent, false));
    }

    public void bindTagHolder(TagViewHolder holder, final int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
        // The margin is reset to 0 for the first item because holders are reused and may carry a
        // margin from a later position.
        if (position > 0) {
            // 追加左间距
            params.leftMargin = spacing;
        } else {
            params.leftMargin = 0;
        }

        holder.layout.setLayoutParams(params);

        SubSecondProjectBean item = getTag(position);
        if (item != null) {
            // The listener captures the position at bind time; the refreshes in addTag and
            // removeTag rebind rows so the captured positions match the list again.
            holder.text.setOnClickListener(new ItemClickListener(this, position));
            holder.text.setText(item.name);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(tags);
    }

    public SubSecondProjectBean getTag(int position) {
        // Returns null only while no list has been set; otherwise indexes the list directly.
        return tags == null ? null : tags.get(position);
    }

}
