/*
 * A Result carrying one typed object and the server time; Result.checkSuccess can test the code
 * before getData, which is null unless it is set.
 */
package com.rallerel.oa.imlib.net.result;

/**
 * 带单个对象的返回；currentTime 为服务器时间（毫秒）
 */
public class ObjectResult<T> extends Result {
    private T data;
    private long currentTime;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
