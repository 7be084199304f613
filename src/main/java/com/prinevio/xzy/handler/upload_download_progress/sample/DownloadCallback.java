package com.prinevio.xzy.handler.upload_download_progress.sample;

import android.util.Log;

import okhttp3.Request;
import d.ay;
import d.k;
import d.l;

import java.io.IOException;

/**
 * Bound to the sample activity. The log helpers write at error level under "TAG", and logResponse
 * lets IOException through.
 */
class DownloadCallback implements l {

    final SampleActivity activity;

    DownloadCallback(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k call, IOException e) {

    }

    @Override
    public void a(k call, ay response)
            throws IOException {
    }

    public void logError(Request request, IOException e) {
        Log.e("TAG", "error ", e);
    }

    public void logResponse(ay response) throws IOException {
        Log.e("TAG", response.h().g());
    }

}
