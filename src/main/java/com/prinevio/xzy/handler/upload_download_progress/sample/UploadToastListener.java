/*
 * Upload listener built on ProgressAdapter. It logs each update's bytes written, total length, a
 * whole percentage and the done flag, and it shows toasts reading start and end when the adapter
 * reports the start and the finish.
 */
package com.prinevio.xzy.handler.upload_download_progress.sample;

import android.util.Log;
import android.widget.Toast;

import com.prinevio.xzy.handler.upload_download_progress.listener.adapter.ProgressAdapter;

class UploadToastListener extends ProgressAdapter {
    final SampleActivity activity;

    UploadToastListener(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(long bytesWrite, long contentLength, boolean done) {
        Log.e("TAG", "bytesWrite:" + bytesWrite);
        Log.e("TAG", "contentLength" + contentLength);
        if (contentLength > 0) {
            // Multiplying before dividing keeps precision in long arithmetic: 700 of 1000 bytes
            // gives 70000 / 1000 = 70, while dividing first would give 0.
            Log.e("TAG", 100 * bytesWrite / contentLength + " % done ");
        }
        Log.e("TAG", "done:" + done);
        Log.e("TAG", "================================");
    }

    @Override
    public void onProgressStart(long bytesWrite, long contentLength, boolean done) {
        super.onProgressStart(bytesWrite, contentLength, done);
        Toast.makeText(this.activity.getApplicationContext(), "start",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgressFinish(long bytesWrite, long contentLength, boolean done) {
        // The adapter's own finish handling runs before the toast.
        super.onProgressFinish(bytesWrite, contentLength, done);
        Toast.makeText(this.activity.getApplicationContext(), "end",
                Toast.LENGTH_SHORT).show();
    }
}
