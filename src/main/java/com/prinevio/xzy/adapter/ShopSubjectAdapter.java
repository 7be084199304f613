/*
 * Shows one image per subject item, loaded through loadImageFitXY. Rows are inflated once and
 * reused through a holder kept in the view tag. The image is reloaded on every bind, through the
 * fragment when one is set and otherwise through the activity.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopSubjectBean;
import com.prinevio.xzy.handler.ImageLoader;

public class ShopSubjectAdapter extends BaseListAdapter<ShopSubjectBean> {

    public ShopSubjectAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before the row is inflated; only its img field is bound to the row.
        ShopSubjectBean shopSubjectBean = getItem(position);
        ShopSubjectHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_shop_subject_list, null);
            holder = new ShopSubjectHolder();
            holder.listView = convertView.findViewById(R.id.shop_subject_list);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ShopSubjectHolder) convertView.getTag();
        }
        if (getFragment() != null) {
            ImageLoader.loadImageFitXY(getFragment(), holder.image, shopSubjectBean.img);
        } else {
            ImageLoader.loadImageFitXY(getActivity(), holder.image, shopSubjectBean.img);
        }
        return convertView;
    }

    private class ShopSubjectHolder {
        View listView;
        ImageView image;
    }
}
