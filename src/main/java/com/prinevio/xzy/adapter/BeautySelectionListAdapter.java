/*
 * Binds rows for a featured-selection list: each row shows a full-width cover image with a small
 * triangle near its lower left and a horizontal RecyclerView of goods below it. getView builds the
 * row and its holder once, then on every bind resizes the image area, loads the cover and installs
 * a fresh goods adapter whose item clicks open the goods detail page, while a tap on the image
 * area opens the selection's detail page. The divider is hidden only on the last row.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

/**
 * 美丽精选
 */
public class BeautySelectionListAdapter extends BaseListAdapter<BeautySelectionBean> {

    private Context context;
    private int screenWidth;
    private int imageHeight;

    private LinearLayout.LayoutParams itemParams;

    public BeautySelectionListAdapter(Activity activity) {
        super(activity);
        this.context = activity;
        screenWidth = DisplayUtils.getScreenWidth(activity);
        // Example: a 1080 px wide screen gives 1080 / 2.69 ≈ 401 px tall images.
        imageHeight = (int) (screenWidth / 2.69f);
        itemParams = new LinearLayout.LayoutParams(screenWidth, imageHeight);

        triangleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        triangleParams.gravity = Gravity.BOTTOM;
        // Places the triangle one sixth of the way across, 180 px on a 1080 px wide screen.
        triangleParams.leftMargin = screenWidth / 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectionViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_selection_list, null);
            holder = new SelectionViewHolder();
            holder.imageContainer = (FrameLayout) convertView.findViewById(R.id.fl_image);
            holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
            holder.divider = convertView.findViewById(R.id.divider);

            // The triangle is added only when the row is inflated, so a recycled row keeps exactly
            // one.
            ImageView triangle = new ImageView(getActivity());
            triangle.setImageResource(R.drawable.ic_triangle);
            holder.imageContainer.addView(triangle, triangleParams);

            convertView.setTag(holder);
        } else {
            holder = (SelectionViewHolder) convertView.getTag();
        }

        // Visibility is set on both branches because a view used for the last row may be recycled
        // into a middle row.
        if (position == getCount() - 1) {
            // 隐藏分割线
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.imageContainer.setLayoutParams(itemParams);
        BeautySelectionBean item = getItem(position);
        if (item != null) {
            ImageLoader.loadImage((Context) getActivity(), holder.image, item.cover, screenWidth, imageHeight);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);

            // A new layout manager and goods adapter are created on each bind, carrying that
            // item's shop list.
            GoodsRecycleAdapter shopAdapter = new GoodsRecycleAdapter(getActivity());
            shopAdapter.setGoods(item.shop);
            holder.imageContainer.setOnClickListener(new BeautySelectionClickListener(this, item));
            shopAdapter.setListener(new ShopItemSelectListener(this, shopAdapter));
            holder.recyclerView.setAdapter(shopAdapter);
        }
        return convertView;
    }

    private FrameLayout.LayoutParams triangleParams;
    private class SelectionViewHolder {
        FrameLayout imageContainer;
        RecycleImageView image;
        RecyclerView recyclerView;
        View divider;
    }

}
