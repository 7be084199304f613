/*
 * Delegates type and length to the wrapped body; reading goes through one lazily built counting
 * source, so progress reaches the callback on whichever thread reads the body.
 */
package com.prinevio.xzy.handler.upload_download_progress.helper;

import com.prinevio.xzy.handler.upload_download_progress.listener.DownloadProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a body and reports the bytes read so far on every read.
 */
class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final DownloadProgressCallback callback;
    private BufferedSource source;

    ProgressResponseBody(ResponseBody body, DownloadProgressCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one read position and one
        // running total.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long totalRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // The -1 that marks the end of the stream is not added, and done is true on
                    // that call; a 100-byte body read as 60 then 40 reports 60, 100, then 100 with
                    // done.
                    totalRead += read != -1 ? read : 0;
                    callback.onProgress(totalRead, body.contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
