/*
 * Runs each list of TaskData as one group. start creates a TaskGroupTag, calls onPreExecute for
 * every task on the main thread and submits the work to an executor: either one runnable that
 * walks the tasks in order or one runnable per task. Each finished task posts its result to the
 * main thread, where the tag's per-task delivered flag lets exactly one final callback through,
 * whether it comes from the result or from stop. finishStep then moves the optional dialog on and,
 * once no task remains, drops the group from mRunning and dismisses the dialog.
 */
package com.cyvenor.task;

import android.os.Handler;
import android.os.Looper;

import com.cyvenor.task.http.HttpClientUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs groups of tasks on an executor and calls their callbacks on the main thread.
 */
public class TaskManager {

    /**
     * Handler on the main looper; every result and progress report is posted through it, so
     * callbacks run in the order they were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Created lazily under the class lock and shared by every manager that has neither its own
     * executor nor a configured one.
     */
    private static ExecutorService sDefaultExecutor;

    private final Executor mExecutor;
    /**
     * true runs the tasks of one group one after another; false runs them side by side.
     */
    private final boolean mSerial;
    /**
     * Groups that still have tasks without a final callback; stop(null) walks this set. It is
     * concurrent because start and finishStep may run on different threads.
     */
    private final Set<TaskGroupTag> mRunning = Collections.newSetFromMap(new ConcurrentHashMap<TaskGroupTag, Boolean>());
    /**
     * Futures whose run method is executing right now; isRunning uses it to see work still running
     * after a cancel.
     */
    private final Set<Future<?>> mActive = Collections.newSetFromMap(new ConcurrentHashMap<Future<?>, Boolean>());

    /**
     * Uses the executor configured in HttpClientUtil, or a shared pool when none is configured.
     */
    public TaskManager() {
        // A null executor makes getExecutor resolve one on every start.
        this(null, false);
    }

    public TaskManager(Executor executor, boolean serial) {
        mExecutor = executor;
        mSerial = serial;
    }

    /**
     * Checked on each start, in this order: the constructor's executor, then the configured one,
     * then the shared cached pool. A config set after construction therefore still takes effect.
     */
    private Executor getExecutor() {
        if (mExecutor != null) {
            return mExecutor;
        }
        HttpClientUtil.NetworkModuleConfig config = HttpClientUtil.getNetworkModuleConfig();
        if (config != null && config.getExecutorService() != null) {
            return config.getExecutorService();
        }
        synchronized (TaskManager.class) {
            if (sDefaultExecutor == null) {
                sDefaultExecutor = Executors.newCachedThreadPool();
            }
            return sDefaultExecutor;
        }
    }

    private static void runOnMain(Runnable runnable) {
        // Runs at once on the main thread, so when stop is called there, onCancelled has already
        // been delivered when stop returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public <Param, ResultType> TaskGroupTag start(final List<? extends TaskData<Param, ResultType>> tasks, final TaskProgressDialog dialog) {
        final TaskGroupTag tag = new TaskGroupTag(tasks);
        tag.dialog = dialog;
        mRunning.add(tag);
        // Posted before any work is submitted, and results are posted to the same handler later,
        // so onPreExecute comes before any result. A group stopped before this runs skips it.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (tag.stopped) {
                    return;
                }
                if (dialog != null) {
                    dialog.show();
                }
                for (TaskData<Param, ResultType> task : tasks) {
                    task.callBack.onPreExecute();
                }
            }
        });
        Executor executor = getExecutor();
        // One runnable walks the list and checks stopped before each task, so a stop keeps the
        // remaining tasks from starting.
        if (mSerial) {
            submit(executor, tag, new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < tasks.size() && !tag.stopped; i++) {
                        runTask(tag, i, tasks.get(i));
                    }
                }
            });
        } else {
            for (int i = 0; i < tasks.size(); i++) {
                final int index = i;
                submit(executor, tag, new Runnable() {
                    @Override
                    public void run() {
                        runTask(tag, index, tasks.get(index));
                    }
                });
            }
        }
        // An empty group has no task to call finishStep, so one call is posted to remove it from
        // mRunning and dismiss the dialog.
        if (tasks.isEmpty()) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    finishStep(tag);
                }
            });
        }
        return tag;
    }

    private void submit(Executor executor, TaskGroupTag tag, Runnable runnable) {
        // Registers itself in mActive only while run executes. FutureTask.cancel makes isDone true
        // at once even if the thread is still inside run, and this set is what shows that case.
        FutureTask<Void> future = new FutureTask<Void>(runnable, null) {
            @Override
            public void run() {
                mActive.add(this);
                try {
                    super.run();
                } finally {
                    mActive.remove(this);
                }
            }
        };
        // Added before execute, so a stop that arrives while the task is being handed over can
        // still cancel it.
        tag.futures.add(future);
        executor.execute(future);
    }

    private <Param, ResultType> void runTask(final TaskGroupTag tag, final int index, final TaskData<Param, ResultType> task) {
        // A task reached after stop is skipped; stop has already delivered its onCancelled.
        if (tag.stopped) {
            return;
        }
        TaskProgressDeliver deliver = new TaskProgressDeliver() {
            @Override
            public void publishProgress(final int max, final int progress) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress that arrives after the task's final callback is dropped.
                        if (!tag.isDelivered(index)) {
                            task.callBack.onProgressUpdate(max, progress);
                        }
                    }
                });
            }
        };
        TaskResult<ResultType> result;
        try {
            result = task.execute(deliver);
        } catch (Throwable e) {
            result = new TaskResult<>(null, false, false, null, e);
        }
        final TaskResult<ResultType> r = result;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Only the first markDelivered for an index succeeds; if stop already sent
                // onCancelled, this result is dropped.
                if (!tag.markDelivered(index)) {
                    return;
                }
                try {
                    // A group stopped while this task ran gets onCancelled, but with the task's
                    // real data, tag and error.
                    if (tag.stopped) {
                        task.callBack.onCancelled(r.data, r.tag, r.error);
                    } else {
                        task.callBack.onPostExecute(r.data, r.tag, r.error);
                    }
                } finally {
                    // In finally, so a callback that throws still updates the dialog and the
                    // remaining count.
                    finishStep(tag);
                }
            }
        });
    }

    /**
     * Moves the dialog on after each finished task and closes it with the last one.
     */
    private void finishStep(TaskGroupTag tag) {
        TaskProgressDialog dialog = tag.dialog;
        int size = tag.tasks.size();
        int remaining = tag.remaining.get();
        // With 4 tasks and 1 remaining the progress is (4 - 1) * 100 / 4 = 75. The size check
        // avoids dividing by zero for an empty group.
        if (dialog != null && size > 0) {
            dialog.setProgress((size - remaining) * 100 / size);
        }
        if (remaining <= 0) {
            mRunning.remove(tag);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Stops the group: running work is interrupted, tasks not yet started never run, and every
     * task that has not reported yet gets onCancelled. A null tag stops every group of this
     * manager.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void stop(final TaskGroupTag tag) {
        if (tag == null) {
            // Each running group is stopped on its own through the non-null path.
            for (TaskGroupTag running : mRunning) {
                stop(running);
            }
            return;
        }
        // Set before cancelling, so loops and posted runnables that read it skip the rest of the
        // work.
        tag.stopped = true;
        for (Future<?> future : tag.futures) {
            // Interrupts threads already running; a FutureTask cancelled before it starts does
            // nothing when run.
            future.cancel(true);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < tag.tasks.size(); i++) {
                    // Only tasks without a final callback yet get onCancelled, with null
                    // arguments; results that arrive later are dropped by markDelivered.
                    if (tag.markDelivered(i)) {
                        TaskCallBack callBack = tag.tasks.get(i).callBack;
                        callBack.onCancelled(null, null, null);
                    }
                }
                finishStep(tag);
            }
        });
    }

    /**
     * @param checkSubTasks also true while a stopped group's work is still winding down
     */
    public boolean isRunning(TaskGroupTag tag, boolean checkSubTasks) {
        if (tag == null) {
            return false;
        }
        if (checkSubTasks) {
            for (Future<?> future : tag.futures) {
                // A future still counts while it is not done, or while its thread is still inside
                // run after a cancel.
                if (!future.isDone() || mActive.contains(future)) {
                    return true;
                }
            }
        }
        // A stopped group reports false here even though some of its tasks never reported.
        return !tag.stopped && tag.remaining.get() > 0;
    }
}
