/*
 * Plain holder for a red-dot update: an operation code, a count and a type, all zero by default;
 * unlike the other events, it does not extend CommonEvent.
 */
package com.rallerel.oa.imlib.bean.eventbus;

/**
 * 红点更新事件
 */
public class EventRedPoint {

    private int operation = 0;
    private int count = 0;
    private int type = 0;


    public EventRedPoint(int operation, int count, int type) {
        this.operation = operation;
        this.count = count;
        this.type = type;
    }

    public EventRedPoint() {
    }

    public int getOperation() {
        return operation;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    /**
     * Count is the only field that can change after construction.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
