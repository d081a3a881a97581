package com.cyvenor.task;

/**
 * Lets a worker report progress; the TaskManager passes it on to the callback on the main thread.
 */
public interface TaskProgressDeliver {

    void publishProgress(int max, int progress);
}
