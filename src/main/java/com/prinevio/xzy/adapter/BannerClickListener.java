/*
 * Click handler for one banner: the ad's type string picks the destination and passes along the
 * ad's pid, name, image or url. Types 1 and 2 open the article and medical details, 3 opens a
 * goods detail and 4 opens a web page. Any other type, including null, does nothing.
 */
package com.prinevio.xzy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.AdBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.index.MedicalDetailActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerPageAdapter adapter;
    final AdBean ad;

    BannerClickListener(BannerPageAdapter adapter, AdBean ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.equals("1", ad.type)) {
            PostDetailActivity.launchArticle(adapter.getActivity(), ad.pid, ad.name, ad.img);
        } else if (TextUtils.equals("2", ad.type)) {
            MedicalDetailActivity.start(adapter.getActivity(), "", ad.pid, ad.img);
        } else if (TextUtils.equals("3", ad.type)) {
            ActivityNavigator.startActivity(adapter.getActivity(), GoodDetailActivity.class,
                    GoodDetailActivity.buildArguments(ad.pid, 2));
        } else if(TextUtils.equals("4", ad.type)){
            WebActivity.start(adapter.getActivity(),ad.name,ad.url);
        }
    }
}
