/*
 * Updates the shop fragment's pull footer as the scroll container moves between its two screens.
 * Screens 0 and 1 get matching pull-up and pull-down hint texts and images. While the user drags,
 * the hint switches to a release text once progress leaves the range from 0 to an 80 dp threshold.
 * Arriving on screen 1 with no product list also starts a product load.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.ShopScrollViewContainer;

class ShopScrollListener implements ShopScrollViewContainer.OnChangeScreenListener {
    final ShopFragment fragment;

    ShopScrollListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenChanged(int currentScreen) {
        if (currentScreen == 0) {
            fragment.footerText.setText(fragment.getResources().getString(
                    R.string.shop_fubject_footer_pull_up));
            fragment.footerImage.setImageResource(R.drawable.hand);
        } else if (currentScreen == 1) {
            fragment.footerText.setText(fragment.getResources().getString(
                    R.string.shop_fubject_footer_pull_down));
            fragment.footerImage.setImageResource(R.drawable.handdown);
            // The fail layout keeps its message, since an empty message leaves it unchanged, and
            // shows the given button label while reloadProducts runs.
            if (fragment.shopList == null) {
                fragment.failLayout.setMessage("", "释放加载");
                fragment.reloadProducts();
            }
        }
    }

    @Override
    public void onScrollProgress(int currentScreen, float scrollProgress) {
        // A detached fragment has no activity to compute the threshold with, so nothing is
        // updated.
        if (fragment.getActivity() == null) {
            return;
        }

        final float minScrollProgress = 0;
        // Example: if dpToPx returns 160 here, progress 100 keeps the pull text and 200 switches
        // to the release text; negative progress also shows the release text.
        final float maxScrollProgress = DisplayUtils.dpToPx(fragment.getActivity(), 80);

        if (currentScreen == 0) {
            if (scrollProgress >= minScrollProgress
                    && scrollProgress <= maxScrollProgress) {
                fragment.footerText.setText(fragment.getResources().getString(
                        R.string.shop_fubject_footer_pull_up));

            } else {
                fragment.footerText.setText(fragment.getResources().getString(
                        R.string.shop_fubject_footer_release_up));
            }
        }

        if (currentScreen == 1) {
            if (scrollProgress >= minScrollProgress
                    && scrollProgress <= maxScrollProgress) {
                fragment.footerText.setText(fragment.getResources().getString(
                        R.string.shop_fubject_footer_pull_down));
            } else {
                fragment.footerText.setText(fragment.getResources().getString(
                        R.string.shop_fubject_footer_release_down));
            }
        }
    }
}
