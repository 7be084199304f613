/*
 * OkHttp callback that saves a download to disk. A successful response body is streamed into
 * fileName under directory, and the file's absolute path goes to the owner's notifySuccess.
 * Transport failures, non-2xx statuses and read or write errors go to notifyError instead. The
 * owner, callback and context are only carried through to those two calls.
 */
package com.prinevio.xzy.handler;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements Callback {
    final ResponseHandler owner;
    final Request request;
    final  ResponseHandler.ResponseCallback callback;
    final String directory;
    final String fileName;
    final Context context;

    DownloadCallback(ResponseHandler owner, Request request, ResponseHandler.ResponseCallback callback, String directory, String fileName, Context context) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        this.directory = directory;
        this.fileName = fileName;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.owner.notifyError(this.request, e, this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Fixed 2 KB buffer; each pass writes only the len bytes just read, so a short last read
        // of, say, 300 bytes writes exactly 300.
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            // The status is checked after the body stream is taken, so the finally block still
            // closes it on error. It is also checked before the file is opened, so an error status
            // leaves any existing file untouched.
            if(!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP status " + response.code());
            }
            File file = new File(this.directory, this.fileName);
            // Opening the stream truncates any file of the same name; if copying fails midway, the
            // partial file stays on disk.
            fos = new FileOutputStream(file);

            int len;
            while((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            fos.flush();
            this.owner.notifySuccess(this.context, file.getAbsolutePath(), this.callback);
        } catch (IOException e) {
            // response.request() is the request OkHttp finally sent, which can differ from the
            // stored request after redirects.
            this.owner.notifyError(response.request(), e, this.callback);
        } finally {
            // Close errors are swallowed, so a failing close can't raise a second report after
            // notifySuccess has already run.
            if(is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }

        }

    }
}
