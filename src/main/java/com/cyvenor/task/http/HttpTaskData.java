/*
 * Runs an HTTP request as a task with an optional cache in front of it. A cached reply for the
 * same request is posted to the callback's preview on the main thread before the request runs.
 * After a successful run that is not a binary download, the raw reply text from the trace is
 * stored under the request.
 */
package com.cyvenor.task.http;

import android.os.Handler;
import android.os.Looper;

import com.cyvenor.task.TaskData;
import com.cyvenor.task.TaskProgressDeliver;
import com.cyvenor.task.TaskResult;

/**
 * One HTTP task. With a disk cache set, a cached reply is shown through previewCache first and a
 * fresh successful reply is stored.
 */
public class HttpTaskData extends TaskData<HttpRequestObject, HttpResponseObject> {

    /**
     * One handler on the main looper shared by all tasks, so the preview reaches the callback on
     * the UI thread whatever thread execute runs on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public HttpCache cache;
    private final HttpCallBack<?> mHttpCallBack;

    public HttpTaskData(HttpWorker worker, HttpRequestObject request, HttpCallBack<?> callBack) {
        super(worker, request, callBack);
        mHttpCallBack = callBack;
    }

    public HttpWorker getWorker() {
        return (HttpWorker) worker;
    }

    public HttpRequestObject getRequest() {
        return param;
    }

    @Override
    protected TaskResult<HttpResponseObject> execute(TaskProgressDeliver deliver) {
        // Read once, so the lookup and the store use the same cache even if the field changes
        // meanwhile.
        final HttpCache httpCache = cache;
        if (httpCache != null) {
            final HttpResponseObject cached = httpCache.get(param);
            if (cached != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        mHttpCallBack.deliverPreview(cached);
                    }
                });
            }
        }
        // The preview is only posted, not awaited, so it can appear while this call is still
        // waiting for the reply.
        TaskResult<HttpResponseObject> result = super.execute(deliver);
        // A download reply, one with a channel, is never cached, and without a trace there is no
        // reply text to store.
        if (httpCache != null && result.success && result.data != null && result.data.channel == null
                && param.traceData != null) {
            httpCache.put(param, param.traceData.getResponse());
        }
        return result;
    }
}
