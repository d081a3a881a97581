/*
 * Generic callback for the asynchronous IM helpers: onSuccess receives the result value, while
 * onFail carries no detail.
 */
package com.rallerel.oa.imlib.helper;

public interface IMNetCallBack<T> {
    void onSuccess(T t);

    void onFail();
}
