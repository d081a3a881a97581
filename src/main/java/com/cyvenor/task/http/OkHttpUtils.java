package com.cyvenor.task.http;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public class OkHttpUtils {

    /**
     * The body length, buffering the whole body without consuming it.
     */
    public static int readResponseBodyLength(ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        return (int) source.getBuffer().size();
    }
}
