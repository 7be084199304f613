/*
 * Download listener built on ProgressAdapter. Each update logs bytes read, total length, the done
 * flag and a whole percentage, while the start and finish callbacks also show short toasts reading
 * start and end. The percentage is skipped for an unknown or zero length; with 300 of 1200 bytes
 * it logs 30000 / 1200 = 25% done.
 */
package com.prinevio.xzy.handler.upload_download_progress.sample;

import android.util.Log;
import android.widget.Toast;

import com.prinevio.xzy.handler.upload_download_progress.listener.adapter.ProgressAdapter;

class DownloadToastListener extends ProgressAdapter {
    final SampleActivity activity;

    DownloadToastListener(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(long bytesRead, long contentLength, boolean done) {
        Log.e("TAG", "bytesRead:" + bytesRead);
        Log.e("TAG", "contentLength:" + contentLength);
        Log.e("TAG", "done:" + done);
        // An unknown or zero length is left out of the percentage, as in DownloadLogListener.
        if (contentLength > 0)
            Log.e("TAG", 100 * bytesRead / contentLength + "% done");
        Log.e("TAG", "================================");
    }

    @Override
    public void onProgressStart(long bytesRead, long contentLength, boolean done) {
        // The adapter's own start handling runs before the toast is shown. Toast.makeText needs a
        // thread with a Looper, such as the main thread.
        super.onProgressStart(bytesRead, contentLength, done);
        Toast.makeText(activity.getApplicationContext(), "start",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgressFinish(long bytesRead, long contentLength, boolean done) {
        super.onProgressFinish(bytesRead, contentLength, done);
        Toast.makeText(activity.getApplicationContext(), "end",
                Toast.LENGTH_SHORT).show();
    }

}
