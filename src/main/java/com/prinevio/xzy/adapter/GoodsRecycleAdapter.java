/*
 * Shows goods cards in a RecyclerView; setGoods swaps the list and redraws every card. Each card
 * shows an image, a title, a hospital name, a sale price and a market price. onCreateViewHolder
 * and onBindViewHolder only delegate to createGoodsHolder and bindGoods. Card taps reach the
 * GoodsItemClickListener through GoodsClickListener, carrying the bound position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

import java.util.List;

public class GoodsRecycleAdapter extends RecyclerView.Adapter {

    private List<ShopBean> goods;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Package-visible so GoodsClickListener can read it at tap time; while it is null, taps do
     * nothing.
     */
    GoodsItemClickListener listener;
    private int padding;
    private int halfPadding;
    private int imageSize;

    public GoodsRecycleAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        padding = (int) DisplayUtils.dpToPx(activity, 10.0F);
        // Half of the 10 dp padding is used as every card's bottom padding.
        halfPadding = padding / 2;
        imageSize = (int) DisplayUtils.dpToPx(activity, 116.0F);
    }

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    public void setGoods(List<ShopBean> goods) {
        // The given list is kept by reference, so later changes to it appear after the next
        // redraw.
        this.goods = goods;
        notifyDataSetChanged();
    }

    public ShopBean getGoods(int position) {
        // A position at or past the count returns null instead of throwing.
        if (position >= getItemCount()) {
            return null;
        }
        return goods.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(goods);
    }

    public GoodsViewHolder createGoodsHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_recycle, parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindGoods(GoodsViewHolder holder, int position) {
        // A new listener is set on every bind, so a recycled card reports its current position.
        holder.rootView.setOnClickListener(new GoodsClickListener(this, position));
        // Only the last card gets right padding. If 10 dp converts to 30 px, middle cards are
        // padded 30, 30, 0, 15 and the last card 30, 30, 30, 15.
        if (position == getItemCount() - 1) {
            holder.rootView.setPadding(padding, padding, padding, halfPadding);
        } else {
            holder.rootView.setPadding(padding, padding, 0, halfPadding);
        }
        ShopBean good = getGoods(position);
        if (good != null) {
            ImageLoader.loadImage((Context) activity, holder.photoView, good.img, imageSize, imageSize);
            holder.titleText.setText(good.title);
            holder.hospitalText.setText(good.name);
            AppUtil.setPrice(holder.discountText, good.price);
            AppUtil.resetPriceView(holder.originalPriceText);
            AppUtil.setPrice(holder.originalPriceText, good.marketPrice);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGoodsHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindGoods((GoodsViewHolder) viewHolder, i);
    }

    /**
     * Looks up its views once at construction, so binding only sets values.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        TextView titleText;
        TextView hospitalText;
        TextView discountText;
        TextView originalPriceText;
        View rootView;

        public GoodsViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            photoView = (ImageView) rootView.findViewById(R.id.image);
            titleText = (TextView) rootView.findViewById(R.id.name);
            hospitalText = (TextView) rootView.findViewById(R.id.hospital);
            discountText = (TextView) rootView.findViewById(R.id.discount);
            originalPriceText = (TextView) rootView.findViewById(R.id.orignal);
        }
    }

    public interface GoodsItemClickListener {
        void onItemClick(int position);
    }
}
