/*
 * Fills an emoji picker grid; each cell is an image whose drawable is looked up by name at run
 * time from the item's code. Cells are square, one seventh of the screen width wide.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.EmojiData;
import com.prinevio.xzy.common.util.DisplayUtils;

public class FaceTextAdapter extends BaseListAdapter<EmojiData.EmojiItem> {

    private int cellSize;

    public FaceTextAdapter(Activity activity) {
        super(activity);
        // Seven cells per screen width: a 1080 px screen gives 154 px cells, because integer
        // division drops the remainder.
        this.cellSize = DisplayUtils.getScreenWidth(activity) / 7;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_face_text, null);
            holder = new FaceViewHolder();
            holder.faceView = (ImageView) convertView.findViewById(R.id.v_face_text);
			convertView.setTag(holder);
		}else{
            holder = (FaceViewHolder) convertView.getTag();
        }
        EmojiData.EmojiItem face = getItem(position);
        // the drawable name is the code without its first character
        String name = face.code.substring(1);
        // getIdentifier finds the name among this package's drawable resources, and the id it
        // returns goes straight to getDrawable.
        Drawable drawable = getActivity().getResources().getDrawable(getActivity().getResources().getIdentifier(
                name, "drawable", getActivity().getPackageName()));
        // The cast requires the face view to sit in a RelativeLayout. Width and height are both
        // set to the cell size on every bind.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.faceView.getLayoutParams();
        params.width = params.height = cellSize;
        holder.faceView.setLayoutParams(params);
        holder.faceView.setImageDrawable(drawable);
		return convertView;
	}

    class FaceViewHolder {
        ImageView faceView;

    }

}
