package com.cyvenor.task;

/**
 * Callback of one task. TaskManager calls every method on the main thread: onPreExecute before the
 * work, onProgressUpdate while it runs, then either onPostExecute or, when the group was stopped,
 * onCancelled.
 */
public abstract class TaskCallBack<ResultType> {

    public void onPreExecute() {
    }

    public void onProgressUpdate(int max, int progress) {
    }

    public abstract void onPostExecute(ResultType result, Object tag, Throwable errorObject);

    public void onCancelled(ResultType result, Object tag, Throwable errorObject) {
    }

    public boolean isResultFailed(ResultType result, Object tag, Throwable errorObject) {
        return result == null || errorObject != null;
    }
}
