/*
 * Lets a finger slide along the letter bar to pick letters, highlighting the letter under the
 * finger and scrolling the city list to it.
 */
package com.prinevio.xzy.ui.other.city;

import android.view.MotionEvent;
import android.view.View;

//右侧字母触摸监听
class SideBarTouchListener implements View.OnTouchListener {
    final CityListActivity activity;

    SideBarTouchListener(CityListActivity cityListActivity) {
        activity = cityListActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float y = motionEvent.getY();
        int oldPosition = activity.letterAdapter.getSelectedPosition();
        // Maps touch height to an index: with 27 letters on a 540-pixel bar, y 100 gives 100 / 540
        // * 27 = 5, the letter F. A touch above or below the bar gives an index outside 0..26,
        // which the check below ignores.
        int position = (int)(y / activity.sideBar.getHeight() * activity.letterAdapter.getCount());

        switch (action) {
//        抬起
        case MotionEvent.ACTION_UP:
            // Lifting the finger changes nothing, and the last letter stays selected.
            break;
        default:
            //从一个字母划到另一个字母
            if (oldPosition != position && position >= 0 && position < activity.letterAdapter.getCount()) {
                activity.letterAdapter.setSelectedPosition(position);
                activity.scrollToLetter(activity.letterAdapter.getSelectedLetter());
            }
            break;
        }
        // Returning true consumes each event before the ListView's own touch handling, so the
        // selection during touch comes from this listener.
        return true;
    }

}
