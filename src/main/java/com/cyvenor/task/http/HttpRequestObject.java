package com.cyvenor.task.http;

/**
 * One request as HttpWorker runs it: URL, parameters, the settings TaskStarter copies on, the
 * channel of a binary download, and the trace of the run.
 */
public class HttpRequestObject {
    public String url;
    public HttpParams params;
    public HttpTraceObject traceData;
    public boolean wholeResponse;
    public boolean removeSupportParam;
    public boolean enableSmartDns;
    public HttpBinaryChannel channel;

    public HttpRequestObject(String url, HttpParams params) {
        this.url = url;
        this.params = params;
    }
}
