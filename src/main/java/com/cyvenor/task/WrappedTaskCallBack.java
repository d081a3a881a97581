/*
 * Forwards each TaskCallBack call to an inner callback that may be null. With no inner callback
 * every call does nothing, except isResultFailed, which falls back to the base rule of a null
 * result or an error.
 */
package com.cyvenor.task;

/**
 * Hands every call on to the wrapped callback, so a subclass can add to one step.
 */
public class WrappedTaskCallBack<ResultType> extends TaskCallBack<ResultType> {

    /**
     * May be null; each method checks it before forwarding.
     */
    private final TaskCallBack<ResultType> mSubCallBack;

    public WrappedTaskCallBack(TaskCallBack<ResultType> subCallBack) {
        mSubCallBack = subCallBack;
    }

    @Override
    public void onPreExecute() {
        if (mSubCallBack != null) {
            mSubCallBack.onPreExecute();
        }
    }

    @Override
    public void onProgressUpdate(int max, int progress) {
        if (mSubCallBack != null) {
            mSubCallBack.onProgressUpdate(max, progress);
        }
    }

    @Override
    public void onPostExecute(ResultType result, Object tag, Throwable errorObject) {
        if (mSubCallBack != null) {
            mSubCallBack.onPostExecute(result, tag, errorObject);
        }
    }

    @Override
    public void onCancelled(ResultType result, Object tag, Throwable errorObject) {
        if (mSubCallBack != null) {
            mSubCallBack.onCancelled(result, tag, errorObject);
        }
    }

    @Override
    public boolean isResultFailed(ResultType result, Object tag, Throwable errorObject) {
        if (mSubCallBack != null) {
            return mSubCallBack.isResultFailed(result, tag, errorObject);
        }
        // With no inner callback, a null result or a non-null error gives true.
        return super.isResultFailed(result, tag, errorObject);
    }
}
