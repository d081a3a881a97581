package com.cyvenor.task;

/**
 * What a TaskWorker returns: the data, whether it succeeded or was canceled, a tag describing the
 * run (the HttpTraceObject for HTTP tasks) and the error, if any.
 */
public class TaskResult<T> {
    public final T data;
    public final boolean success;
    public final boolean canceled;
    public final Object tag;
    public final Throwable error;

    public TaskResult(T data, boolean success, boolean canceled, Object tag) {
        this(data, success, canceled, tag, null);
    }

    public TaskResult(T data, boolean success, boolean canceled, Object tag, Throwable error) {
        this.data = data;
        this.success = success;
        this.canceled = canceled;
        this.tag = tag;
        this.error = error;
    }
}
