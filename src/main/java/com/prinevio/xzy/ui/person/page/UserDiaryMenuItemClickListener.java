/*
 * The menu item index is ignored, so a tap on any item of the diary row's swipe menu leads to
 * UserDiaryFragment.confirmDelete with that row's position.
 */
package com.prinevio.xzy.ui.person.page;

import com.prinevio.xzy.view.swipe.SwipeMenu;
import com.prinevio.xzy.view.swipe.SwipeMenuListView;

class UserDiaryMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final UserDiaryFragment fragment;
    UserDiaryMenuItemClickListener(UserDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        fragment.confirmDelete(position);
    }
}
