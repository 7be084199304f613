/*
 * Builds the swipe menu for a diary row with one delete item, styled with a colour resource, a
 * fixed width and a delete icon.
 */
package com.prinevio.xzy.ui.person.page;

import android.graphics.drawable.ColorDrawable;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.swipe.SwipeMenu;
import com.prinevio.xzy.view.swipe.SwipeMenuCreator;
import com.prinevio.xzy.view.swipe.SwipeMenuItem;

class UserDiarySwipeMenuCreator implements SwipeMenuCreator {

    final UserDiaryFragment fragment;

    UserDiarySwipeMenuCreator(UserDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getHostActivity());
        deleteItem.setBackground(new ColorDrawable(fragment.getHostActivity().getResources().getColor(R.color.color_f75555)));
        // The width is given as 96 dp and converted to pixels for the current screen density, then
        // cast to int because setWidth takes whole pixels.
        deleteItem.setWidth((int) DisplayUtils.dpToPx(fragment.getHostActivity(), 96));
        deleteItem.setIcon(R.drawable.ic_delete_book);
        menu.addMenuItem(deleteItem);
    }
}
