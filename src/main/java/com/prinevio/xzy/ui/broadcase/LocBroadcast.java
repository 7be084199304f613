/*
 * Receives location broadcasts and copies the current city name from BaseApp into the title view
 * passed to the constructor; a null intent, an intent with another action or a null city leaves
 * the title unchanged.
 */
package com.prinevio.xzy.ui.broadcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;

public class LocBroadcast extends BroadcastReceiver {

    public final static String ACTION_LOCATION = "com.prinevio.xzy.ui.LocBroadcast.location";

    private TextView titleView;

    public LocBroadcast(TextView titleView){
        this.titleView = titleView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(ACTION_LOCATION, intent.getAction())) {
            if (BaseApp.city != null) {
                titleView.setText(BaseApp.city.name);
            }
        }
    }
}
