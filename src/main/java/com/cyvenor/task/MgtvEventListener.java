/*
 * Times one OkHttp call and writes its duration to the debug log. callStart records the start
 * time, and callEnd or callFailed logs the URL and the elapsed milliseconds under this listener's
 * id.
 */
package com.cyvenor.task;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs how long one analysed call took, under an id the trace records.
 */
public class MgtvEventListener extends EventListener {
    private static final String TAG = "HttpAnalyzer";
    private static final AtomicLong sNextId = new AtomicLong(1);

    /**
     * Each instance takes the next value of a shared atomic counter, so ids start at 1 and stay
     * unique across threads.
     */
    private final long mCallId = sNextId.getAndIncrement();
    private long mStartNanos;

    public long getCallId() {
        return mCallId;
    }

    @Override
    public void callStart(Call call) {
        mStartNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        Log.d(TAG, "call " + mCallId + " " + call.request().url() + " took " + elapsedMs() + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.d(TAG, "call " + mCallId + " " + call.request().url() + " failed after " + elapsedMs() + " ms: " + ioe);
    }

    private long elapsedMs() {
        // Integer division truncates, so 2999999 ns elapsed is logged as 2 ms.
        return (System.nanoTime() - mStartNanos) / 1000000L;
    }
}
