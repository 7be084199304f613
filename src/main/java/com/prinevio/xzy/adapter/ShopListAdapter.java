/*
 * Binds ShopBean items into rows with a photo, a title, a hospital name, an original and a
 * discounted price, and a booking count. getView caches child views in a holder and sets the
 * divider for the row's place in the list. It then resets the original-price view and fills every
 * field from the item at that position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class ShopListAdapter extends BaseListAdapter<ShopBean> {

    private int imageSize;

    public ShopListAdapter(Activity activity) {
        super(activity);
        // Photos are requested as 90 dp squares, converted to pixels once.
        imageSize = (int) DisplayUtils.dpToPx(activity, 90);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShopBean shopBean = getItem(position);
        ShopHolder holder;
        if(view==null){
            view = getInflater().inflate(R.layout.item_shop_list, parent, false);
            holder = new ShopHolder();
            holder.photo = (RecycleImageView) view.findViewById(R.id.photo);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.hospitalName = (TextView) view.findViewById(R.id.hospital_name);
            holder.originalPrice = (TextView) view.findViewById(R.id.orignal);
            holder.discountPrice = (TextView) view.findViewById(R.id.discount);
            holder.bookNum = (TextView) view.findViewById(R.id.book_num);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        }else{
            holder = (ShopHolder) view.getTag();
        }

        // The last row's divider is INVISIBLE, not GONE, so it still takes its space; other rows
        // show it again after recycling.
        if(position==getCount()-1){
            holder.divider.setVisibility(View.INVISIBLE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        // resetPriceView runs on every call, before the null check, so it applies even when
        // getItem returns null.
        AppUtil.resetPriceView(holder.originalPrice);
        ShopBean data = getItem(position);
        if(data!=null){
            ImageLoader.loadImage((Context) getActivity(),holder.photo,data.img,imageSize,imageSize);
            holder.title.setText(data.title);
            holder.hospitalName.setText(data.name);
            AppUtil.setPrice(holder.originalPrice,data.marketPrice);
            AppUtil.setPrice(holder.discountPrice,data.price);
            // The sales count is placed between a fixed prefix and suffix, and the result is
            // parsed as HTML.
            holder.bookNum.setText(Html.fromHtml("已预约" + data.sales + "个"));
        }

        return view;
    }

    private class ShopHolder{
        RecycleImageView photo;
        TextView title;
        TextView hospitalName;
        TextView originalPrice;
        TextView discountPrice;
        TextView bookNum;
        View divider;
    }
}
