/*
 * OkHttp callback for JSON APIs. It reads the body as a string and hands it to the owner's
 * notifySuccess either unchanged, when the callback asks for String, or parsed by GsonUtils into
 * the callback's responseType. Transport, read and parse failures go to notifyError, while 500 and
 * 502 responses go to notifyCodeError.
 */
package com.prinevio.xzy.handler;

import android.content.Context;

import com.prinevio.xzy.common.util.LogUtils;
import com.google.gson.JsonParseException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class JsonCallback implements Callback {
    final ResponseHandler owner;
    final Request request;
    final  ResponseHandler.ResponseCallback callback;
    final Context context;

    JsonCallback(ResponseHandler owner, Request request, ResponseHandler.ResponseCallback callback, Context context) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.logError("http request onFailure, msg:" + e.getMessage());
        this.owner.notifyError(this.request, e, this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtils.logError("http request onResponse" + response.toString());
        // For 500 or 502 the body is never read; both report code "500" to the callback on the main
        // thread.
        if(response.code() != 500 && response.code() != 502) {
            String data;
            try {
                // string() reads the whole body into memory and closes it, so this branch needs no
                // explicit close.
                data = response.body().string();
                LogUtils.logError("onResponse：data is " + data);
                // Compared by reference, so only a responseType of exactly String skips Gson and
                // delivers the raw text.
                if(this.callback.responseType == String.class) {
                    this.owner.notifySuccess(this.context, data, this.callback);
                } else {
                    Object result = GsonUtils.fromJson(data, this.callback.responseType);
                    this.owner.notifySuccess(this.context, result, this.callback);
                }
            } catch (IOException e) {
                this.owner.notifyError(response.request(), e, this.callback);
            } catch (JsonParseException e) {
                // Malformed or mismatched JSON is reported the same way as a read failure.
                this.owner.notifyError(response.request(), e, this.callback);
            }

        } else {
            // The unread body is closed to release the connection.
            response.close();
            this.owner.notifyCodeError("500", "获取数据失败", this.callback);
        }
    }
}
