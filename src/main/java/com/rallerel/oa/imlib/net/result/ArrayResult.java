/*
 * A Result with a typed list payload and the server time, so Result.checkSuccess can check the
 * code before getData is read; data stays null unless it is set.
 */
package com.rallerel.oa.imlib.net.result;

import java.util.List;

/**
 * 带列表的返回；currentTime 为服务器时间（毫秒）
 */
public class ArrayResult<T> extends Result {
    private List<T> data;
    private long currentTime;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
