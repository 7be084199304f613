/*
 * Backs a single-choice list of text rows from either a string list or a string array, and marks
 * the row whose text matches the stored selection. All rows share one AreaItemClickListener. It
 * takes the position from the tapped TextView's tag, calls selectPosition to store and redraw,
 * then hands the position to the OnItemClickCallback registered with setOnItemClickListener.
 * setSelectionSilently updates the same state without asking for a redraw.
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

public class AreaItemAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private String[] stringItems;
    private Context context;
    private View.OnClickListener itemClickListener;
    private int mode;
    private Drawable icon; // 图片
    private float textSize;

    /**
     * Last chosen index, -1 when nothing is chosen. It is package-private so AreaItemClickListener
     * can assign it.
     */
    int selectedPosition = -1;

    /**
     * Rows are highlighted by text equality with this value, so duplicate texts are highlighted
     * together.
     */
    private String selectedText = "";

    OnItemClickCallback onItemClickListener;

    /**
     * List constructor: rid is not read and no icon is loaded. Only one of items and stringItems
     * is set, and each method branches on which one is non-null.
     */
    public AreaItemAdapter(Context context, List<String> items, int rid, int mode) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.mode = mode;
        initClickListener();
    }

    /**
     * Array constructor: it resolves rid as a drawable, so rid must be a valid drawable resource.
     */
    public AreaItemAdapter(Context context, String[] items, int rid, int mode) {
        super(context, 0, items);
        this.context = context;
        this.stringItems = items;
        this.icon = this.context.getResources().getDrawable(rid);
        this.mode = mode;

        initClickListener();
    }

    private void initClickListener() {
        itemClickListener = new AreaItemClickListener(this);
    }

    /**
     * Out-of-range positions do nothing. A valid one stores the index and text, then
     * notifyDataSetChanged rebinds visible rows to move the highlight.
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
     * Writes the index unconditionally; selectedText changes only for an in-range position.
     * Nothing is redrawn until rows are bound again.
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
     * Yields -1 if the stored index is past the end, for example 4 with a 4-element array.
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
            // Runs only for a fresh row. The ViewHolder saved as the row tag avoids repeated
            // lookups when the row is recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.divider = convertView.findViewById(R.id.view);
            holder.container = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is boxed into the TextView's tag for the click listener to read back. The
        // ViewHolder sits on the row's tag instead.
        holder.textView.setTag(position);
        String mString = "";
        if (items != null) {
            if (position < items.size()) {
                mString = items.get(position);
            }
        } else if (stringItems != null && position < stringItems.length) {
            mString = stringItems[position];
        }

        // Texts that contain 不限 are shortened to 不限 on screen only; the selection check still uses
        // the full string.
        if (mString.contains("不限")) {
            holder.textView.setText("不限");
        } else {
            holder.textView.setText(mString);
        }

        // Every visual property is set in both branches so that recycled rows do not carry over an
        // earlier highlight.
        if (selectedText != null && selectedText.equals(mString)) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_7a88cc));
            holder.container.setBackgroundColor(holder.textView.getResources().getColor(R.color.white));
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_64));
            holder.container.setBackgroundColor(holder.textView.getResources().getColor(R.color.color_f9));
        }

        // The same listener object is attached to every row; only the tag identifies the row.
        holder.textView.setOnClickListener(itemClickListener);
        return convertView;
    }

    private static class ViewHolder {
        TextView textView;
        View container;
        View divider;
    }

    public void setOnItemClickListener(OnItemClickCallback callback) {
        onItemClickListener = callback;
    }

    public interface OnItemClickCallback {
        void onItemSelected(View view, int position);
    }
}
