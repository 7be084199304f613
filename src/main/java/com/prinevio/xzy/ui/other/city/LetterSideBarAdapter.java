/*
 * Backs the right-hand letter bar with a fixed array of 27 entries, A to Z plus "#". It tracks one
 * selected index, which getView draws in white on the shape_city_letter background, while the
 * other letters use color_32 on no background. Callers move the selection by index from taps and
 * touches, or by letter from list scrolling, and read it back as an index or a letter.
 */
package com.prinevio.xzy.ui.other.city;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;

public class LetterSideBarAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Public and static, so every instance shares it; getCount, getLetter and the selection all
     * index into it.
     */
    public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
    		"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Starts at 0, the "A" entry.
     */
    private  int selectedPosition = 0;

    public LetterSideBarAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getLetter(position);
    }
    
    /**
     * 手指触摸改变选中位置
     */
    public void setSelectedPosition(int position) {
    	// Redraws only when the index actually changes, so repeated touch moves and scroll
    	// callbacks on the same letter do not refresh the bar.
    	if (selectedPosition != position) {
    		selectedPosition = position;
    		notifyDataSetChanged();
    	}
	}
    
    public String getSelectedLetter() {
    	// selectedPosition must lie within the array; the touch listener checks the range and the
    	// other callers pass list positions or 0.
    	return letters[selectedPosition];
    }
    
    public int getSelectedPosition() {
		return selectedPosition;
	}
    
    /**
     * 循环判断选中位置
     */
    public void selectLetter(String letter) {
    	// Upper-casing lets an initial such as "b" select "B". A letter that is not in the array
    	// leaves the selection unchanged; it is not mapped to "#".
    	letter = letter.toUpperCase();
    	for (int i = 0; i < letters.length; i++) {
			if (TextUtils.equals(letters[i], letter)) {
				setSelectedPosition(i);
				break;
			}
		}
    }

	@Override
	public int getCount() {
		return letters.length;
	}

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
    	TextView letterText;
    }
    
    public String getLetter(int position) {
    	return letters[position];
    }
    
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses its tagged ViewHolder, so findViewById runs once per row.
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_letter, viewGroup, false);
            holder = new ViewHolder();
            holder.letterText = (TextView) view.findViewById(R.id.letter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.letterText.setText(getLetter(position));
        if (position == selectedPosition) {
            holder.letterText.setTextColor(Color.WHITE);
            holder.letterText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_city_letter)); 
        } else {
        	holder.letterText.setTextColor(context.getResources().getColor(R.color.color_32));
        	holder.letterText.setBackgroundColor(0);
        }

        return view;
    }

}
