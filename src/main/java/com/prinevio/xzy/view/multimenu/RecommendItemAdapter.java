/*
 * Feeds a single-choice list of text rows from a string list or a string array, colouring the text
 * of the row that matches the stored selection. A shared RecommendItemClickListener reads the
 * tapped row's position from its TextView tag, calls selectPosition to store and redraw, then
 * forwards the position to the RecommendItemCallback registered through setOnItemClickListener.
 * setSelectionSilently changes the same state without a redraw.
 */
package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;

import java.util.List;

public class RecommendItemAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private String[] stringItems;
    private Context context;
    private View.OnClickListener itemClickListener;
    private int mode;
    private Drawable icon; // 图片
    private float textSize;

    /**
     * Index of the chosen row, -1 when none. It is package-private so the click listener can set
     * it.
     */
    int selectedPosition = -1;

    /**
     * Highlighting compares against this text, so every row with the same text is coloured as
     * selected.
     */
    private String selectedText = "";

    RecommendItemCallback onItemClickListener;

    /**
     * List form; rid is not read. Exactly one of items and stringItems ends up non-null, and every
     * method branches on which one it is.
     */
    public RecommendItemAdapter(Context context, List<String> items, int rid, int mode) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.mode = mode;
        initClickListener();
    }

    /**
     * Array form; unlike the area adapters, it loads no drawable, so rid is not resolved.
     */
    public RecommendItemAdapter(Context context, String[] items, int rid, int mode) {
        super(context, 0, items);
        this.context = context;
        this.stringItems = items;
        this.mode = mode;

        initClickListener();
    }

    private void initClickListener() {
        itemClickListener = new RecommendItemClickListener(this);
    }

    /**
     * Positions at or past the end are ignored. A valid position stores index and text, then
     * rebinds visible rows.
     */
    public void selectPosition(int position) {
        if (items != null) {
            if (position < items.size()) {
                selectedPosition = position;
                selectedText = items.get(position);
                notifyDataSetChanged();
            }
        } else {
            if (stringItems != null && position < stringItems.length) {
                selectedPosition = position;
                selectedText = stringItems[position];
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The index is written even when out of range, and the text is then left as it was. No redraw
     * is triggered.
     */
    public void setSelectionSilently(int position) {
        this.selectedPosition = position;
        if (items != null && position < items.size()) {
            selectedText = items.get(position);
        } else if (stringItems != null && position < stringItems.length) {
            selectedText = stringItems[position];
        }
    }

    /**
     * Gives -1 whenever the stored index is past the end of the data, for example 3 against a
     * 3-item list.
     */
    public int getSelectedPosition() {
        if (stringItems != null && selectedPosition < stringItems.length) {
            return selectedPosition;
        } else if (items != null && selectedPosition < items.size()) {
            return selectedPosition;
        }
        return -1;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no recycled row is offered; the ViewHolder is cached in the row's
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_recommend_item, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The boxed position on the TextView tag is what RecommendItemClickListener casts back to
        // Integer.
        holder.textView.setTag(position);
        String mString = "";
        if (items != null) {
            if (position < items.size()) {
                mString = items.get(position);
            }
        } else if (stringItems != null && position < stringItems.length) {
            mString = stringItems[position];
        }

        // Any text containing 不限 is shown as just 不限, but the selection check uses the full text.
        if (mString.contains("不限")) {
            holder.textView.setText("不限");
        } else {
            holder.textView.setText(mString);
        }

        // Both branches set the colour, so a recycled row drops a highlight it had before.
        if (selectedText != null && selectedText.equals(mString)) {
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_7a88cc));
        } else {
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_64));
        }

        // One shared listener instance; rows are identified only through their position tag.
        holder.textView.setOnClickListener(itemClickListener);
        return convertView;
    }

    private static class ViewHolder {
        TextView textView;
        View divider;
    }

    public void setOnItemClickListener(RecommendItemCallback callback) {
        onItemClickListener = callback;
    }

    public interface RecommendItemCallback {
        void onItemSelected(View view, int position);
    }
}
