/*
 * Broadcast receiver that shows the cmd_value extra of each received intent as a short toast.
 * MessageListener registers it and fills cmd_value with a label followed by the command action.
 */
package com.prinevio.xzy.model.manager.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class PassthroughReceiver extends BroadcastReceiver {
    final MessageListener messageListener;

    PassthroughReceiver(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("cmd_value");
        Toast.makeText(context, action, Toast.LENGTH_SHORT).show();
    }
}
