package com.cyvenor.task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names one group of tasks started together, for stopping it or asking whether it still runs.
 */
public class TaskGroupTag {
    final List<? extends TaskData<?, ?>> tasks;
    final List<Future<?>> futures = new CopyOnWriteArrayList<>();
    final AtomicInteger remaining;
    private final AtomicBoolean[] delivered;
    volatile boolean stopped;
    TaskProgressDialog dialog;

    TaskGroupTag(List<? extends TaskData<?, ?>> tasks) {
        this.tasks = tasks;
        remaining = new AtomicInteger(tasks.size());
        delivered = new AtomicBoolean[tasks.size()];
        for (int i = 0; i < delivered.length; i++) {
            delivered[i] = new AtomicBoolean();
        }
    }

    /**
     * True the first time for a task: its final callback is due now.
     */
    boolean markDelivered(int index) {
        if (delivered[index].compareAndSet(false, true)) {
            remaining.decrementAndGet();
            return true;
        }
        return false;
    }

    boolean isDelivered(int index) {
        return delivered[index].get();
    }
}
