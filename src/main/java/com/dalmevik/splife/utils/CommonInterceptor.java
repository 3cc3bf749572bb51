/*
 * Passes each request on unchanged and logs its method, URL and status after the answer arrives.
 */
package com.dalmevik.splife.utils;

import com.dalmevik.splife.common.MethodUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor every service client shares: it logs each request and the status it got.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logging follows proceed, so a request that fails with an IOException propagates with no
        // log line.
        Response response = chain.proceed(request);
        MethodUtils.Log("请求：" + request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
