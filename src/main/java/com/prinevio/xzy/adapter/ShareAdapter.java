/*
 * Shows share targets as icons taken from MenuInfo entries. A fresh item_share_ciecle view is
 * inflated on every call and the recycled view is ignored. Each item's label is stored as the
 * view's tag, so code holding the view can read it back with getTag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.share.MenuInfo;

public class ShareAdapter extends BaseListAdapter<MenuInfo> {

    public ShareAdapter(Activity activity) {
        super(activity);

    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = getInflater().inflate(R.layout.item_share_ciecle,null,false);
        ImageView imageView = convertView.findViewById(R.id.image);
        MenuInfo info = getItem(i);
        // For a null item, the freshly inflated view is returned with no image and no tag.
        if (info != null){
            imageView.setImageResource(info.imageRes);
            convertView.setTag(info.label);
        }
        return convertView;
    }

}
