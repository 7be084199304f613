/*
 * Single client for the app's HTTP calls: request posts form fields, upload posts multipart parts
 * with files, downloadFile fetches a file. Each call carries the caller's Context as its tag and
 * is entered in calls under its callback before being enqueued. The notify methods post notifier
 * runnables to the main thread, and CodeErrorNotifier delivers only if release still finds the
 * callback, so cancelRequests silences the pending error callbacks of a screen that has gone.
 */
package com.prinevio.xzy.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends the API's form posts and file downloads on one OkHttp client (cookies kept by
 * NetworkHandler) and hands each result to its callback on the main thread.
 */
public class ResponseHandler {
    /**
     * Lazily built on the application context by the first getInstance call; contexts passed on
     * later calls are ignored.
     */
    private static ResponseHandler instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Calls whose result is still to be delivered; a dropped callback gets nothing.
    private final Map<ResponseCallback, Call> calls = new HashMap<>();

    private ResponseHandler(Context context) {
        // An application interceptor runs before OkHttp loads cookies, so the host rewrite is
        // already applied when the jar is asked; calls wait up to 15 s to connect and 30 s per
        // read.
        client = new OkHttpClient.Builder()
                .cookieJar(NetworkHandler.getInstance(context))
                .addInterceptor(new ApiServerInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized ResponseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseHandler(context.getApplicationContext());
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void request(Context context, String url, List<RequestParam> params, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (RequestParam param : params) {
            // A param with a null value is left out of the form rather than sent empty.
            if (param.value != null) {
                form.add(param.key, param.value);
            }
        }
        // The context becomes the request tag, which cancelRequests compares by identity to find
        // this call later.
        send(context, new Request.Builder().url(url).tag(context).post(form.build()).build(), callback);
    }

    /** Posts params and the local files at paths (each under fileKey) as multipart/form-data. */
    public void upload(Context context, String url, List<RequestParam> params, String fileKey, List<String> paths, ResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (RequestParam param : params) {
            if (param.value != null) {
                body.addFormDataPart(param.key, param.value);
            }
        }
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        send(context, new Request.Builder().url(url).tag(context).post(body.build()).build(), callback);
    }

    public void downloadFile(Context context, String url, String dir, String fileName, ResponseCallback callback) {
        Request request = new Request.Builder().url(url).tag(context).build();
        // The call is registered before it is enqueued, so a fast reply still finds its callback
        // tracked.
        Call call = track(request, callback);
        call.enqueue(new DownloadCallback(this, request, callback, dir, fileName, context));
    }

    private void send(Context context, Request request, ResponseCallback callback) {
        track(request, callback).enqueue(new JsonCallback(this, request, callback, context));
    }

    private Call track(Request request, ResponseCallback callback) {
        Call call = client.newCall(request);
        // A null callback is never tracked, so release reports false for it.
        if (callback != null) {
            synchronized (calls) {
                // One callback maps to one call; tracking a second call with the same callback
                // object replaces the first entry.
                calls.put(callback, call);
            }
        }
        return call;
    }

    /** Cancels the calls started for context and drops their callbacks (a destroyed activity). */
    public void cancelRequests(Context context) {
        synchronized (calls) {
            List<ResponseCallback> dropped = new ArrayList<>();
            for (Map.Entry<ResponseCallback, Call> entry : calls.entrySet()) {
                if (entry.getValue().request().tag() == context) {
                    entry.getValue().cancel();
                    dropped.add(entry.getKey());
                }
            }
            // Keys are removed after the loop, since removing inside the for-each would break the
            // iteration.
            calls.keySet().removeAll(dropped);
        }
    }

    /** True once for a callback whose call is still live; the notifiers deliver only then. */
    boolean release(ResponseCallback callback) {
        synchronized (calls) {
            // remove both tests and clears, so of two notifiers for the same callback only the
            // first gets true.
            return callback != null && calls.remove(callback) != null;
        }
    }

    /**
     * The notify methods only post; delivery happens later, inside the notifier, on the main
     * thread.
     */
    public void notifySuccess(Context context, Object result, ResponseCallback callback) {
        mainHandler.post(new SuccessNotifier(this, callback, result, context));
    }

    public void notifyError(Request request, Exception e, ResponseCallback callback) {
        mainHandler.post(new ErrorNotifier(this, callback, request, e));
    }

    void notifyCodeError(String code, String msg, ResponseCallback callback) {
        mainHandler.post(new CodeErrorNotifier(this, callback, code, msg));
    }

    /**
     * A form field; a null value makes request and upload skip the field.
     */
    public static class RequestParam {
        public final String key;
        public final String value;

        public RequestParam(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * T is the parsed reply: String gets the raw body, any other type goes through Gson. A raw
     * subclass gets the raw body.
     */
    public static abstract class ResponseCallback<T> {
        public final Type responseType;

        /**
         * Walks up from the concrete class to the direct subclass of ResponseCallback and reads
         * its type argument, e.g. new ResponseCallback<UserBean>() {} gives UserBean.
         */
        public ResponseCallback() {
            Type type = String.class;
            for (Class<?> c = getClass(); c.getSuperclass() != null; c = c.getSuperclass()) {
                if (c.getSuperclass() == ResponseCallback.class) {
                    Type superType = c.getGenericSuperclass();
                    if (superType instanceof ParameterizedType) {
                        // A subclass that passes on its own type variable yields that variable
                        // here, not a concrete class.
                        type = ((ParameterizedType) superType).getActualTypeArguments()[0];
                    }
                    break;
                }
            }
            responseType = type;
        }

        public abstract void onSuccess(T result);

        public abstract void onFailure(Request request, Exception e);

        /** The server answered 500 or 502. */
        public void onError(String code, String msg) {
        }
    }
}
