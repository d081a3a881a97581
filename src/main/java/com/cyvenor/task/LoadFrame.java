package com.cyvenor.task;

import java.util.List;

/**
 * A loading area that follows a group of tasks: loading while they run, hidden on success, and on
 * failure either a retry action or the failed state.
 */
public interface LoadFrame<Param, ResultType> {

    void showLoadingUI();

    void showFailedUI();

    void hide();

    boolean shouldRetry(List<? extends TaskData<Param, ResultType>> tasks);

    boolean shouldFail(List<? extends TaskData<Param, ResultType>> tasks);

    void setRetryAction(TaskStarter starter, List<? extends TaskData<Param, ResultType>> tasks);
}
