/*
 * Runs when the user confirms the dialog opened by PhoneClickListener, and dials the phone number
 * stored on the hospital activity.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class CallConfirmListener implements DeleteConfirmDialog.ConfirmCallback {
    final PhoneClickListener owner;

    CallConfirmListener(PhoneClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + owner.activity.phone));
        // ACTION_CALL needs the CALL_PHONE permission; without it the method returns and neither
        // places a call nor asks for the permission.
        if (ActivityCompat.checkSelfPermission(owner.activity, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        owner.activity.startActivity(intent);
    }
}
