/*
 * Keeps one process-wide OkHttpClient and the NetworkModuleConfig it was built from. initClient
 * stores the application context and the config and builds the client at once; otherwise
 * getOkhttpClient builds one lazily from whatever config is set, or a plain default client when
 * there is none. The config can add a User-Agent interceptor, the caller's interceptors in order,
 * a dispatcher on a given executor, and TLS settings. The stored context lets isNetworkActive ask
 * the connectivity service.
 */
package com.cyvenor.task.http;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttp client, built from the NetworkModuleConfig given to initClient. Before
 * that, a plain client is used.
 */
public class HttpClientUtil {

    /**
     * Volatile for the double-checked creation in getOkhttpClient; initClient replaces it without
     * the lock, so the last initClient wins.
     */
    private static volatile OkHttpClient sClient;
    private static volatile NetworkModuleConfig sConfig;
    /**
     * Null until initClient, and while it is null isNetworkActive reports true.
     */
    private static Context sContext;

    public static void initClient(Application application, NetworkModuleConfig config) {
        sContext = application;
        sConfig = config;
        // Built at once, so a client that getOkhttpClient built earlier from another config is
        // replaced.
        sClient = buildClient(config);
    }

    public static NetworkModuleConfig getNetworkModuleConfig() {
        return sConfig;
    }

    public static OkHttpClient getOkhttpClient() {
        // Second check under the lock, so two threads arriving together build only one client.
        if (sClient == null) {
            synchronized (HttpClientUtil.class) {
                if (sClient == null) {
                    sClient = buildClient(sConfig);
                }
            }
        }
        return sClient;
    }

    /**
     * True when the device reports a connected network, or when no context is known yet.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkActive() {
        if (sContext == null) {
            return true;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            // No active network info counts as offline; any exception from the service gives true.
            return info != null && info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    private static OkHttpClient buildClient(NetworkModuleConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Without a config the client has OkHttp's defaults only.
        if (config == null) {
            return builder.build();
        }
        final String ua = config.customUa;
        if (ua != null && !ua.isEmpty()) {
            // header replaces any User-Agent already on the request. This interceptor is added
            // first, so the caller's interceptors see the new header.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", ua).build()));
        }
        // Added in the order addIntercepter received them, after the User-Agent one.
        for (Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (config.executorService != null) {
            // Calls made with enqueue run on this executor; TaskManager also takes it when it has
            // none of its own.
            builder.dispatcher(new Dispatcher(config.executorService));
        }
        if (config.trustAll) {
            try {
                X509TrustManager trustAll = new X509TrustManager() {
                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
                builder.hostnameVerifier((hostname, session) -> true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    /**
     * Settings of the network module: parameters appended to every request (query for GET, form
     * body for POST), user agent, interceptors, whether all certificates are trusted, and the
     * executor requests run on.
     */
    public static class NetworkModuleConfig {
        public Map<String, String> appendBodyMap;
        private ExecutorService executorService;
        private String customUa;
        private boolean trustAll;
        private boolean enableAntiTampering;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public void setAppendBodyMap(Map<String, String> appendBodyMap) {
            this.appendBodyMap = appendBodyMap;
        }

        /**
         * Read by buildClient for the dispatcher and by TaskManager for its tasks.
         */
        public void setExecutorService(ExecutorService executorService) {
            this.executorService = executorService;
        }

        public ExecutorService getExecutorService() {
            return executorService;
        }

        /**
         * Null or empty adds no User-Agent interceptor.
         */
        public void setCustomUa(String customUa) {
            this.customUa = customUa;
        }

        public void setTrustAll(boolean trustAll) {
            this.trustAll = trustAll;
        }

        /**
         * Interceptors take effect only when a client is built from this config; adding one
         * afterwards does not change a client that already exists.
         */
        public void addIntercepter(Interceptor interceptor) {
            interceptors.add(interceptor);
        }

        public boolean isEnableAntiTampering() {
            return enableAntiTampering;
        }
    }
}
