package com.prinevio.xzy.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prinevio.xzy.view.FlowLayout;

/**
 * A flow of tags from a TagAdapter; a tap selects that one tag (its view's selected state) and is
 * reported to the tag click listener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int pos, FlowLayout parent);
    }

    private TagAdapter<?> tagAdapter;
    OnTagClickListener tagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public TagAdapter<?> getAdapter() {
        return tagAdapter;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        tagAdapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createView(this, i, adapter.getItem(i));
            view.setOnClickListener(new TagClickListener(this, i));
            addView(view);
        }
        showSelection();
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(tagAdapter.selected.contains(i));
        }
    }
}
