package com.cyvenor.task;

/**
 * One task: its worker, its parameter and its callback.
 */
public class TaskData<Param, ResultType> {
    public Param param;
    public TaskWorker<Param, ResultType> worker;
    public TaskCallBack<ResultType> callBack;

    public TaskData(TaskWorker<Param, ResultType> worker, Param param, TaskCallBack<ResultType> callBack) {
        this.worker = worker;
        this.param = param;
        this.callBack = callBack;
    }

    /**
     * Runs on a worker thread.
     */
    protected TaskResult<ResultType> execute(TaskProgressDeliver deliver) {
        return worker.work(deliver, param);
    }
}
