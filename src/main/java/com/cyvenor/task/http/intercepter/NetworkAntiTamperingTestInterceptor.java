/*
 * Sends requests for two fixed hosts to a test server instead, and lets every other request
 * through unchanged. For matched hosts it rebuilds the request with the same method, body, headers
 * and tag, adds a host header carrying the original host name, and proceeds with the new request.
 */
package com.cyvenor.task.http.intercepter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 方便测试
 */
public class NetworkAntiTamperingTestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();

        // 将指定域名的请求转发到测试服务器，并保留原host
        if (host.equals("mobile.api.vendor.example") || host.equals("mob-st.bz.vendor.example")) {
            final String ip = "http://10.200.19.42:7002";

            String oldUrl = request.url().toString();
            // Both the https and http prefixes are replaced, so either scheme maps to the
            // plain-http test address.
            String newUrl = oldUrl.replace("https://" + host, ip).replace("http://" + host, ip);

            // addHeader appends the original host name, so the test server still receives the name
            // the caller used.
            Request newRequest = new Request.Builder()
                    .url(newUrl)
                    .tag(request.tag())
                    .method(request.method(), request.body())
                    .headers(request.headers())
                    .addHeader("host", host)
                    .build();

            return chain.proceed(newRequest);
        }
        return chain.proceed(request);
    }
}
