/*
 * A generic single-method callback, so a lambda can implement it.
 */
package com.rallerel.oa.imlib.listener;

/**
 * 网络结果回调
 */
public interface OnResultCallback<T> {
    void onResult(T result);
}
