/*
 * Holds the record of one request as it runs. That is what was sent (headers, body fields, URLs,
 * method, content type, body text, gzip flag and multipart parts), the reply status, headers and
 * text, the last exception, the retry logs and the step timings. Apart from the step timers, the
 * members only store and return values. stepStart and stepEnd work as a pair on the same step
 * index, and getStepCost reads what stepEnd left.
 */
package com.cyvenor.task.http;

import com.cyvenor.task.http.retry.RetryLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * What happened during one request: what was sent, the reply status, headers and text, the
 * exception of the last attempt, one log per failed attempt, and step timings.
 */
public class HttpTraceObject {
    public Request finalRequest;
    /**
     * Public list that starts empty and has no setter, so entries are added on the list itself.
     */
    public List<RetryLog> mRetryLogs = new ArrayList<>();

    private Map<String, String> mHeader;
    private Map<String, String> mBody;
    private String mUrl;
    private String mFinalUrl;
    private String mMethod;
    private String mContentType;
    private String mBodyText;
    private boolean mBodyGZip;
    private MultiParts mMultiParts;
    private int mHttpStatus;
    private Headers mResponseHeader;
    private String mResponse;
    private Exception mException;
    private long mAnalyzerId;
    /**
     * Eight slots each: the valid step indexes are 0 to 7, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private final long[] mStepStart = new long[8];
    private final long[] mStepCost = new long[8];

    /**
     * Marks the start time of each given step.
     */
    public void stepStart(int... steps) {
        // One timestamp is taken for all the given steps, so steps started in the same call share
        // the same start.
        long now = System.currentTimeMillis();
        for (int step : steps) {
            mStepStart[step] = now;
        }
    }

    /**
     * Records how long each given step took since its start.
     */
    public void stepEnd(int... steps) {
        // Example: stepStart(2) at 1000 ms and stepEnd(2) at 1250 ms store 250. Ending a step that
        // was never started stores the whole current time in milliseconds, because its start is
        // still 0. Ending a step twice overwrites the first cost.
        long now = System.currentTimeMillis();
        for (int step : steps) {
            mStepCost[step] = now - mStepStart[step];
        }
    }

    public long getStepCost(int step) {
        // 0 for a step that was never ended.
        return mStepCost[step];
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public void setHeader(Map<String, String> header) {
        mHeader = header;
    }

    public Map<String, String> getBody() {
        return mBody;
    }

    public void setBody(Map<String, String> body) {
        mBody = body;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getFinalUrl() {
        return mFinalUrl;
    }

    public void setFinalUrl(String finalUrl) {
        mFinalUrl = finalUrl;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public String getBodyText() {
        return mBodyText;
    }

    public void setBodyText(String bodyText) {
        mBodyText = bodyText;
    }

    public boolean isBodyGZip() {
        return mBodyGZip;
    }

    public void setBodyGZip(boolean bodyGZip) {
        mBodyGZip = bodyGZip;
    }

    public MultiParts getMultiParts() {
        return mMultiParts;
    }

    public void setMultiParts(MultiParts multiParts) {
        mMultiParts = multiParts;
    }

    public int getHttpStatus() {
        return mHttpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        mHttpStatus = httpStatus;
    }

    public Headers getResponseHeader() {
        return mResponseHeader;
    }

    public void setResponseHeader(Headers responseHeader) {
        mResponseHeader = responseHeader;
    }

    public String getResponse() {
        return mResponse;
    }

    public void setResponse(String response) {
        mResponse = response;
    }

    public Exception getException() {
        return mException;
    }

    public void setException(Exception exception) {
        mException = exception;
    }

    public long getAnalyzerId() {
        return mAnalyzerId;
    }

    public void setAnalyzerId(long analyzerId) {
        mAnalyzerId = analyzerId;
    }
}
