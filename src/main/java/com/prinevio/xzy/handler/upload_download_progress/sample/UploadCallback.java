/*
 * OkHttp callback for the sample upload, tied to its activity; its helpers log a failed request's
 * exception or the server's full response body under the tag TAG.
 */
package com.prinevio.xzy.handler.upload_download_progress.sample;

import android.util.Log;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class UploadCallback implements Callback {

    final SampleActivity activity;

    UploadCallback(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response)
            throws IOException {
    }

    public void logError(Request request, IOException e) {
        Log.e("TAG", "error ", e);
    }

    public void logResponse(Response response) throws IOException {
        // string() buffers the whole body and consumes it, so this can be called at most once per
        // response.
        Log.e("TAG", response.body().string());
    }
}
