/*
 * Backs a list or grid of selectable tags. The fields tags and selectedPositions are
 * package-visible, so the Runnable classes in this package can change them. Each public mutator
 * hands one of those Runnables to runOnUiThread, so each change and the notifyDataSetInvalidated
 * after it run on the UI thread, where getView and getCount read the same fields. Selection is
 * stored by position, not by tag, so inserting or removing tags does not shift it. In MODE_THREE
 * each label gets a fixed width of one third of the screen width minus 42dp.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TagSelectAdapter extends BaseAdapter {
	List<TagBean> tags;
	private LayoutInflater inflater;
    List<Integer> selectedPositions;

    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    private int layoutMode;
    private Activity activity;

    private android.widget.LinearLayout.LayoutParams itemLayoutParams;

    @Override
    public Object getItem(int position) {
        return getTagAt(position);
    }

    public TagSelectAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.selectedPositions = new ArrayList<Integer>();

        int screenWidth = DisplayUtils.getScreenWidth(activity);
        float horizontalPadding = DisplayUtils.dpToPx(activity, 42);
        // For example, a 1080px screen with 42dp at 126px gives (1080 - 126) / 3 = 318px per
        // label.
        int tagItemWidth = (int)((screenWidth - horizontalPadding) / 3.0F);
        int itemHeight = (int)DisplayUtils.dpToPx(activity, 30);
        itemLayoutParams = new android.widget.LinearLayout.LayoutParams(tagItemWidth, itemHeight);
    }
    
	public void selectPosition(final int pos) {
		activity.runOnUiThread(new SelectPosAddRunnable(this, pos));
	}
	
	public void deselectPosition(final Integer pos) {
		activity.runOnUiThread(new SelectPosRemoveRunnable(this, pos));
	}
	
	/**
	 * Matches by name only, using TextUtils.equals, so two null names count as equal. It reads the
	 * list directly, so a tag queued by addTag whose Runnable has not run yet may not be seen.
	 */
	public boolean containsTag(TagBean tag) {
		if (tags == null || tags.size() == 0) {
			return false;
		} else {
			String name = tag.name;
			for (TagBean t : tags) {
				if (TextUtils.equals(name, t.name)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isSelected(int pos) {
		if (!CollectionUtils.isEmpty(selectedPositions)) {
			 for (Integer p : selectedPositions) {
				// Comparing an Integer with an int unboxes p, so the values compare as numbers,
				// not as references.
				if (p == pos) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void setLayoutMode(int mode) {
        this.layoutMode = mode;
	}

	public List<TagBean> getTags() {
		return tags;
	}
	
	public void addTags(final List<TagBean> tags) {
		activity.runOnUiThread(new TagAddAllRunnable(this, tags));
	}

	public void setTags(final List<TagBean> tags_) {
		activity.runOnUiThread(new TagSetRunnable(this, tags_));
	}
	
	public void addTag(final TagBean tag) {
		activity.runOnUiThread(new TagInsertRunnable(this, tag));
	}
	
	public void removeTagAt(final int position) {
		activity.runOnUiThread(new TagRemoveAtRunnable(this, position));
	}
	
	public void clearTags() {
		activity.runOnUiThread(new TagClearRunnable(this));
	}

	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	public TagBean getTagAt(int pos) {
		return tags == null ? null : tags.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder tagViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tag_list, parent, false);
			tagViewHolder = new TagViewHolder();
			tagViewHolder.label = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(tagViewHolder);
		} else {
            tagViewHolder = (TagViewHolder) convertView.getTag();
        }
		// All labels share one params object. Only MODE_THREE applies it, and any other mode
		// leaves the label's current params in place, including on a recycled row.
		if (layoutMode == MODE_THREE) {
			tagViewHolder.label.setLayoutParams(itemLayoutParams);
		}

		TagBean tag = getTagAt(position);
		// Both branches set background and text color, because a recycled row may carry the other
		// state.
		if (isSelected(position)) {
			tagViewHolder.label.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_tag_sel));
			tagViewHolder.label.setTextColor(activity.getResources().getColor(android.R.color.white));
		} else {
			tagViewHolder.label.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_tag_unsel));
			tagViewHolder.label.setTextColor(activity.getResources().getColor(R.color.color_64));			
		}
		tagViewHolder.label.setText(tag.name);

		return convertView;
	}

	private class TagViewHolder {
		TextView label;
	}

}
