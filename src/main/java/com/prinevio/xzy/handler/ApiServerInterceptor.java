package com.prinevio.xzy.handler;

import com.prinevio.xzy.api.ApiUrls;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * Sends requests for ApiUrls.host to the server named by the system property api.server
 * (e.g. http://127.0.0.1:8765) when it is set.
 */
class ApiServerInterceptor implements Interceptor {

    static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty("api.server");
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target == null || !ApiUrls.host.equals(url.host())) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url())).build());
    }
}
