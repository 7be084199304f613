package com.prinevio.xzy.ui.shop;

/**
 * Retry reloads through reloadProducts, the same path the menu changes use.
 */
class ShopRetryListener implements FailureView.RetryListener {
    final ShopFragment fragment;

    ShopRetryListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.reloadProducts();
    }
}
