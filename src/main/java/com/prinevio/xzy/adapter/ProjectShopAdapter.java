/*
 * Each row is bound from one ShopBean through a holder kept in the view tag. The photo is loaded
 * as a 90 dp square, and both prices are written through AppUtil.setPrice.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

/**
 * Shops recommended under a project on its introduction page. Each row shows a photo, title,
 * hospital name, two prices and a booking count.
 */
public class ProjectShopAdapter extends BaseListAdapter<ShopBean> {

	private int avatarSize;

	public ProjectShopAdapter(Activity activity) {
		super(activity);

		avatarSize = (int) DisplayUtils.dpToPx(activity, 90);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.item_search_shop_list, null);
			holder = new ShopViewHolder();
			holder.photo = (RecycleImageView) convertView
					.findViewById(R.id.photo);

			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.hospitalName = (TextView) convertView
					.findViewById(R.id.hospital_name);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.orignal);
			holder.discountPrice = (TextView) convertView
					.findViewById(R.id.discount);
			holder.bookNum = (TextView) convertView.findViewById(R.id.book_num);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}

		// The original-price view is reset on every bind before setPrice fills it, even when the
		// item is null.
		AppUtil.resetPriceView(holder.originalPrice);

		ShopBean shop = getItem(position);
		if (shop != null) {
			// The image loads through the fragment when one is set; otherwise it loads through the
			// activity, passed as a Context.
			if (getFragment() != null) {
				ImageLoader.loadImage(getFragment(), holder.photo, shop.img,
						avatarSize, avatarSize);
			} else {
				ImageLoader.loadImage((Context) getActivity(),
						holder.photo, shop.img, avatarSize,
						avatarSize);
			}
			holder.title.setText(shop.title);
			holder.hospitalName.setText(shop.name);
			AppUtil.setPrice(holder.originalPrice,
					shop.marketPrice);
			AppUtil.setPrice(holder.discountPrice,
					shop.price);
			// The sales value is placed between a fixed prefix and a fixed suffix.
			holder.bookNum.setText("已预约" + shop.sales + "个");
		}

		return convertView;
	}

	private class ShopViewHolder {
		RecycleImageView photo;
		TextView title;
		TextView hospitalName;
		TextView originalPrice;
		TextView discountPrice;
		TextView bookNum;
	}
}
