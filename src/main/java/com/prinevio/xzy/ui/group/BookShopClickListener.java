/*
 * On click, opens GoodDetailActivity for the shopId in the book's shop, passing 2 as the second
 * argument. The book is the one passed at construction, not read from the activity at click time.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.bean.DiaryBookDetailBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

class BookShopClickListener implements View.OnClickListener {
    final BookDetailActivity activity;
    final DiaryBookDetailBean book;

    BookShopClickListener(BookDetailActivity activity, DiaryBookDetailBean book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivity(activity, GoodDetailActivity.class, GoodDetailActivity.buildArguments(book.shop.shopId, 2));
    }
}
