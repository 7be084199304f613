/*
 * Backs a photo picker grid: one cell per chosen file path followed by an add tile, with at most
 * maxCount cells. Paths come in through setPaths, addPath and removePath, each of which refreshes
 * the grid. getView shows the add tile wherever getPathAt has no path.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickAdapter extends BaseAdapter {
    /**
     * Cell limit; 9 unless the three-argument constructor sets another value.
     */
    private int maxCount = 9;
    private Activity activity;
    private int imageSize;
    private LayoutInflater inflater;
    private List<String> paths;
    private FrameLayout.LayoutParams layoutParams;

    @Override
    public Object getItem(int position) {
        return getPathAt(position);
    }

    public PhotoPickAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // 4列。
        imageSize = (DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(
                activity, 50.0F)) / 4;
        // Cell side is the screen width less 50dp, split over four columns by integer division; on
        // a 1080-pixel screen where 50dp is 150 pixels, that is 930 / 4 = 232.
        layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
    }

    public PhotoPickAdapter(Activity activity, int maxCount, int imageSize) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.imageSize = imageSize;
        this.maxCount = maxCount;
        layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
    }

    public List<String> getPaths() {
        return paths;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * When no paths are held, the given list itself is kept, even if null; otherwise only paths
     * not already present are appended in order. Neither this nor addPath checks maxCount.
     */
    public void setPaths(List<String> paths) {
        if (CollectionUtils.isEmpty(this.paths)) {
            this.paths = paths;
        } else if (!CollectionUtils.isEmpty(paths)){
            for (String path : paths) {
                if (!this.paths.contains(path)){
                    this.paths.add(path);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void addPath(String path) {
        if (paths == null) {
            paths = new ArrayList<String>();
        }

        paths.add(path);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into a non-null list, or List.remove throws.
     */
    public void removePath(int position) {
        paths.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Adds one cell for the add tile until the limit is reached. With maxCount 9: no list gives 1,
     * three paths give 4 with the add tile at index 3, and nine or more give 9 with no add tile.
     */
    @Override
    public int getCount() {
        if (paths == null) {
            return 1;
        } else if (paths.size() < maxCount) {
            return paths.size() + 1;
        }

        return maxCount;
    }

    public String getPathAt(int position) {
        // Positions past the last path, such as the add tile's, return null.
        if (paths != null && position < paths.size()) {
            return paths.get(position);
        }

        return null;
    }

    public int getPathCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every cell, so scale type, image and background are all set
        // anew below.
        convertView = inflater.inflate(R.layout.item_photo_pick_grid, null);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        image.setLayoutParams(layoutParams);

        String path = getPathAt(position);
        if (path == null) {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(R.drawable.ic_add_image);
            image.setBackgroundColor(activity.getResources().getColor(R.color.color_e6));
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

            ImageLoader.loadFileImage(activity, image, path, imageSize,
                    imageSize);
        }

        return convertView;
    }
}
