package com.cyvenor.task;

/**
 * Does one task's work on a worker thread and returns its result.
 */
public interface TaskWorker<Param, ResultType> {

    TaskResult<ResultType> work(TaskProgressDeliver progress, Param param);
}
