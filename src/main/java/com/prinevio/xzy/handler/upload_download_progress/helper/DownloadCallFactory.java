/*
 * Derives a client from an existing one, sharing its settings, with a network interceptor that
 * swaps every response body for a ProgressResponseBody reporting to the given callback.
 */
package com.prinevio.xzy.handler.upload_download_progress.helper;

import com.prinevio.xzy.handler.upload_download_progress.listener.DownloadProgressCallback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * A client like the given one whose response bodies report their download progress.
 */
public class DownloadCallFactory {

    public static OkHttpClient create(OkHttpClient client, DownloadProgressCallback callback) {
        // The original client stays unchanged; only the returned one reports progress.
        return client.newBuilder().addNetworkInterceptor(new ProgressInterceptor(callback)).build();
    }

    static class ProgressInterceptor implements Interceptor {
        final DownloadProgressCallback callback;

        ProgressInterceptor(DownloadProgressCallback callback) {
            this.callback = callback;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            // Progress is reported only as the caller reads the body; the interceptor itself reads
            // nothing.
            return response.newBuilder().body(new ProgressResponseBody(response.body(), callback)).build();
        }
    }
}
