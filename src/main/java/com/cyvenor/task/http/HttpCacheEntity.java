package com.cyvenor.task.http;

import okhttp3.CacheControl;
import okhttp3.Headers;

/**
 * A reply kept in the memory cache, valid for the Cache-Control max-age of its headers; its
 * Last-Modified value lets a stale entry be revalidated with If-Modified-Since.
 */
public class HttpCacheEntity {
    public Headers mHeaders;
    public HttpResponseObject mResponseObject;
    public boolean isCacheValid;
    public String lastModifiedString;
    private long mExpireTime;

    public HttpCacheEntity(Headers headers, HttpResponseObject responseObject) {
        mHeaders = headers;
        mResponseObject = responseObject;
        updateCacheWithHeader(headers);
    }

    public void calculateValidity() {
        isCacheValid = System.currentTimeMillis() < mExpireTime;
    }

    /**
     * Takes the freshness from new headers, as those of a 304 reply; a missing Last-Modified
     * keeps the old one.
     */
    public void updateCacheWithHeader(Headers headers) {
        if (headers == null) {
            return;
        }
        String lastModified = headers.get("Last-Modified");
        if (lastModified != null) {
            lastModifiedString = lastModified;
        }
        int maxAge = CacheControl.parse(headers).maxAgeSeconds();
        mExpireTime = System.currentTimeMillis() + Math.max(maxAge, 0) * 1000L;
        calculateValidity();
    }
}
