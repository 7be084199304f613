/*
 * Runs when the user confirms the dialog shown by dialPhone, and places a call to the given
 * number.
 */
package com.prinevio.xzy.ui.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class DialPhoneListener implements DeleteConfirmDialog.ConfirmCallback {
    final WebViewListenerImpl listener;
    final String phone;
    DialPhoneListener(WebViewListenerImpl listener,String phone){
        this.listener=listener;
        this.phone=phone;
    }

    @Override
            public void onConfirm() {
                // The number is appended as is after the "tel:" scheme.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // Without the CALL_PHONE permission it returns silently. Nothing here asks for the
                // permission, so the call only happens if it was already granted.
                if (ActivityCompat.checkSelfPermission(listener.activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                listener.activity.startActivity(intent);
            }
        }
