/*
 * Builds an HTTP task for a URL and parameters with a fresh worker.
 */
package com.cyvenor.task.http;

import android.content.Context;

public class HttpUtil {

    public static <T> HttpTaskData createHttpTaskData(Context context, String url, HttpParams params, HttpCallBack<T> callBack) {
        HttpRequestObject request = new HttpRequestObject(url, params);
        // The callback gets the same request object that the task runs.
        callBack.mRequest = request;
        return new HttpTaskData(new HttpWorker(context), request, callBack);
    }
}
