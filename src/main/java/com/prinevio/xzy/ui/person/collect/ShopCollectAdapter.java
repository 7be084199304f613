/*
 * List adapter that shows collected goods (ShopBean) in the shared shop search row layout. The
 * constructor computes a 90dp square photo size. getView reuses a row through its tagged holder,
 * or else inflates one and fills the holder. It then resets the original-price view and binds the
 * photo, title, hospital name, both prices and the booking count. The photo loads through the
 * adapter's fragment when one is set and through the activity otherwise.
 */
package com.prinevio.xzy.ui.person.collect;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class ShopCollectAdapter extends BaseListAdapter<ShopBean> {

  private LinearLayout.LayoutParams photoLayoutParams;
  private int photoSize;

  public ShopCollectAdapter(Activity activity) {
    super(activity);
    // 90dp in pixels, used as both width and height when requesting each photo.
    photoSize = (int) DisplayUtils.dpToPx(activity, 90);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ShopCollectViewHolder holder;
    if (convertView == null) {
      // Rows come from item_search_shop_list, so this list matches the look of shop search
      // results.
      convertView = getInflater().inflate(R.layout.item_search_shop_list, null);
      holder = new ShopCollectViewHolder();
      holder.photo = (RecycleImageView) convertView.findViewById(R.id.photo);
      holder.title = (TextView) convertView.findViewById(R.id.title);
      holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
      holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
      holder.discountPrice = (TextView) convertView.findViewById(R.id.discount);
      holder.bookNum = (TextView) convertView.findViewById(R.id.book_num);
      holder.divider =  convertView.findViewById(R.id.divider);
      convertView.setTag(holder);
    } else {
      holder = (ShopCollectViewHolder) convertView.getTag();
    }

    // AppUtil resets the original-price view before any binding, so a recycled row starts from
    // that reset state even when the item is null.
    AppUtil.resetPriceView(holder.originalPrice);
    ShopBean bean = getItem(position);
    if (bean != null) {
      if (getFragment() != null) {
        ImageLoader.loadImage(getFragment(), holder.photo, bean.img, photoSize, photoSize);
      } else {
        ImageLoader.loadImage(getActivity(), holder.photo, bean.img, photoSize, photoSize);
      }
      holder.title.setText(bean.title);
      holder.hospitalName.setText(bean.name);

      // Both prices go through AppUtil.setPrice; marketPrice fills the original-price view and
      // price fills the discount view.
      AppUtil.setPrice(holder.originalPrice, bean.marketPrice);
      AppUtil.setPrice(holder.discountPrice, bean.price);
      // The sales count is wrapped in an HTML font tag, so only the number shows in #F75555. For
      // example, sales 12 renders the fixed text around a red "12".
      holder.bookNum.setText(Html.fromHtml("已预约<font color=\"#F75555\">" + bean.sales + "</font>个"));
    }

    return convertView;
  }

  /**
   * Caches the row's child views in the tag, so findViewById runs only for newly inflated rows.
   */
  private class ShopCollectViewHolder {

    RecycleImageView photo;
    TextView title;
    TextView hospitalName;
    TextView originalPrice;
    TextView discountPrice;
    TextView bookNum;
    View divider;
  }
}
