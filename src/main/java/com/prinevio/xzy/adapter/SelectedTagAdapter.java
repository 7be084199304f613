/*
 * Feeds a RecyclerView with a list of TagBean, one row per tag showing its name, and keeps a
 * separate list of integer positions. Every public mutator posts its change to the UI thread
 * through the activity and then calls notifyDataSetChanged. Callers may therefore invoke them from
 * any thread, but the change lands later, not before the method returns. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder, which inflate a row and set its text,
 * left margin and click forwarding.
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
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedTagAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private LayoutInflater inflater;
    List<TagBean> tags;

    /**
     * Integer positions appended by removeTagAt and taken out again by refreshSelected; clearTags
     * empties it.
     */
    List<Integer> selectedIds;
    AdapterView.OnItemClickListener itemClickListener;

    private int itemMargin = 0;

    public SelectedTagAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        selectedIds = new ArrayList<>();
        itemMargin = (int) DisplayUtils.dpToPx(activity, 5);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TagHolder) holder, position);
    }

    /**
     * Appends the position to selectedIds, duplicates included, and redraws; the tags list itself
     * is left unchanged.
     */
    public void removeTagAt(final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectedIds.add(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The parameter is an Integer, so List.remove(Object) runs and drops the first entry equal to
     * that value, not the entry at that index. A value not present leaves the list unchanged.
     */
    public void refreshSelected(final Integer position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectedIds.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Tags match by name alone via TextUtils.equals, so two beans with the same name and different
     * label ids count as one; a null or empty list contains nothing.
     */
    public boolean containsTag(TagBean t) {
        if (tags == null || tags.size() == 0) {
            return false;
        }
        for (TagBean tag : tags) {
            if (TextUtils.equals(t.name, tag.name)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSelected(int i) {
        if (!CollectionUtils.isEmpty(selectedIds)) {
            for (Integer id : selectedIds) {
                if (id == i) {
                    return true;
                }
            }
        }
        return false;
    }

    private int gap;

    public void setGap(int gap) {
        this.gap = gap;
    }


    public List<TagBean> getTags() {
        return tags;
    }

    /**
     * The given list is held as is, not copied, so later addTags and addTag calls change the
     * caller's list too.
     */
    public void setTags(final List<TagBean> tags) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelectedTagAdapter.this.tags = tags;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * When no list is held yet, the passed list itself is adopted. Otherwise its items are
     * appended in order with no name check, so duplicates can appear, unlike in addTag.
     */
    public void addTags(final List<TagBean> tags) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SelectedTagAdapter.this.tags == null) {
                    SelectedTagAdapter.this.tags = tags;
                } else {
                    SelectedTagAdapter.this.tags.addAll(tags);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A new tag goes to index 0, so the most recently added shows first; a tag whose name is
     * already present is ignored and no redraw happens.
     */
    public void addTag(final TagBean tag) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SelectedTagAdapter.this.tags == null) {
                    SelectedTagAdapter.this.tags = new ArrayList<>();
                }
                if (!containsTag(tag)) {
                    SelectedTagAdapter.this.tags.add(0, tag);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void updateTagAt(final int position) {
        // Drops the tapped tag from the list.
        activity.runOnUiThread(new RemoveTagTask(this, position));
    }

    public void clearTags() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting tags to null rather than clearing the list makes getItemCount return 0
                // and leaves any list passed to setTags untouched.
                tags = null;
                selectedIds.clear();
                notifyDataSetChanged();
            }
        });
    }

    public TagBean getTag(int position) {
        return tags == null ? null : tags.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public TagHolder createHolder(ViewGroup parent, int viewType) {
        return new TagHolder(inflater.inflate(R.layout.item_add_tag_list, parent,
                false));
    }

    public void bindHolder(TagHolder holder, final int position) {
        TagBean bean = getTag(position);
        holder.text.setText(bean.name);

        // The row's existing LayoutParams are cast to LinearLayout ones, so the layout view must
        // sit inside a LinearLayout in the row layout.
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) holder.layout.getLayoutParams());

        // Every tag but the first is spaced from its left neighbour
        if (position > 0) {
            params.leftMargin = itemMargin;
        } else {
            params.leftMargin = 0;
        }

        holder.layout.setLayoutParams(params);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The click reports the bind-time position as both position and id, with a
                    // null AdapterView parent.
                    itemClickListener.onItemClick(null, view, position, position);
                }
            }
        });
    }

    public class TagHolder extends RecyclerView.ViewHolder {

        View layout;
        TextView text;


        public TagHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

}
