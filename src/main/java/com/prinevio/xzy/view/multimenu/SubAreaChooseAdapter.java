/*
 * Supplies a single-choice list of text rows from a string list or a string array, shown at a
 * caller-chosen sp size with the selected row's text coloured. A shared SubAreaChooseClickListener
 * takes the tapped row's position from its TextView tag, calls selectPosition to store and redraw,
 * then reports the position to the SubAreaItemCallback registered with setOnItemClickListener.
 * setSelectionSilently updates state without a redraw.
 */
package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;

import java.util.List;

public class SubAreaChooseAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private String[] stringItems;
    private Context context;
    private View.OnClickListener itemClickListener;
    private int mode;
    private Drawable icon; // 图片
    private float textSize;

    /**
     * Chosen index, -1 for none. It is package-private so the click listener can assign it.
     */
    int selectedPosition = -1;

    /**
     * Matched by equality against each row's text, so duplicate texts are highlighted together.
     */
    private String selectedText = "";

    SubAreaItemCallback onItemClickListener;

    /**
     * List form; rid and mode play no part in drawing. Only one of items and stringItems is set.
     */
    public SubAreaChooseAdapter(Context context, List<String> items, int rid, int mode) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.mode = mode;
        initClickListener();
    }

    /**
     * Array form; no drawable is loaded from rid.
     */
    public SubAreaChooseAdapter(Context context, String[] items, int rid, int mode) {
        super(context, 0, items);
        this.context = context;
        this.stringItems = items;
        this.mode = mode;

        initClickListener();
    }

    private void initClickListener() {
        itemClickListener = new SubAreaChooseClickListener(this);
    }

    /**
     * Ignores positions at or past the end. Otherwise it stores index and text and rebinds visible
     * rows.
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
     * The index is stored even out of range, while the text keeps its old value. Rows change only
     * on their next bind.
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
     * Returns -1 for an index past the end, for example 2 over a 2-item array.
     */
    public int getSelectedPosition() {
        if (stringItems != null && selectedPosition < stringItems.length) {
            return selectedPosition;
        } else if (items != null && selectedPosition < items.size()) {
            return selectedPosition;
        }
        return -1;
    }

    /**
     * Applied in sp on every bind. It starts at 0, so it must be set before the list is shown or
     * text is drawn at size zero.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only for a fresh row; the ViewHolder cached in the row tag saves later
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sub_area_choose_item, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The TextView tag carries the boxed position that SubAreaChooseClickListener reads back.
        holder.textView.setTag(position);
        String mString = "";
        if (items != null) {
            if (position < items.size()) {
                mString = items.get(position);
            }
        } else if (stringItems != null && position < stringItems.length) {
            mString = stringItems[position];
        }

        // Texts that contain 不限 are shortened to 不限 for display; matching still uses the full
        // text.
        if (mString.contains("不限")) {
            holder.textView.setText("不限");
        } else {
            holder.textView.setText(mString);
        }

        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Rows always get a white background, so the selection shows only through the text colour.
        // Both branches set the colour so recycled rows do not keep an old one.
        if (selectedText != null && selectedText.equals(mString)) {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_7a88cc));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_64));
        }

        // The same listener object is attached to every row.
        holder.textView.setOnClickListener(itemClickListener);
        return convertView;
    }

    private static class ViewHolder {
        TextView textView;
    }

    public void setOnItemClickListener(SubAreaItemCallback callback) {
        onItemClickListener = callback;
    }

    public interface SubAreaItemCallback {
        void onItemSelected(View view, int position);
    }
}
