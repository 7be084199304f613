/*
 * Click handler for the circle screen's focus control: it passes a string resource to
 * com.umeng.a.g_2.b, then calls the held activity's subscribe.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.R;

class CircleFocusClickListener implements View.OnClickListener
{
    final CircleActivity activity;

    CircleFocusClickListener(CircleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        com.umeng.a.g_2.b(activity, activity.getResources().getString(R.string.click_group_focus_circle));
        activity.subscribe();
    }
}
