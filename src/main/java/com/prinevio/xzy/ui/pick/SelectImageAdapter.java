/*
 * Grid adapter of image paths for MultiImageSelectorActivity. Each cell is a square a third of the
 * screen width, and its holder is cached in the view's tag for reuse. The image is loaded at that
 * size, and the check mark follows the activity's selected list.
 */
package com.prinevio.xzy.ui.pick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.handler.ImageLoader;

/**
 * Square cells, three a row; a picked image shows its check mark.
 */
class SelectImageAdapter extends BaseListAdapter<String> {

    private final MultiImageSelectorActivity owner;
    private final int size;

    SelectImageAdapter(MultiImageSelectorActivity owner) {
        super(owner);
        this.owner = owner;
        // Integer division of the screen width, e.g. 1080 px gives 360; the same size serves the
        // cell layout and the image load.
        size = owner.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectImageHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_multi_image_selector, parent, false);
            // Grid children take AbsListView.LayoutParams; fixing both sides to size keeps each
            // cell square.
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            holder = new SelectImageHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.check = (ImageView) convertView.findViewById(R.id.checkmark);
            convertView.setTag(holder);
        } else {
            holder = (SelectImageHolder) convertView.getTag();
        }
        String path = getItem(position);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadFileImage(owner, holder.image, path, size, size, R.drawable.bg_default_img);
        // Set on every bind, not only on creation, because a recycled view keeps the previous
        // position's check state.
        holder.check.setVisibility(owner.selected.contains(path) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private class SelectImageHolder {
        ImageView image;
        ImageView check;
    }
}
