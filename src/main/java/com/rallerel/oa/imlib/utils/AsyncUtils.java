/*
 * Runs a task with its argument on the shared ThreadManager pool and routes any failure to a
 * handler or to Reporter.
 */
package com.rallerel.oa.imlib.utils;

/**
 * 在后台线程执行任务，异常交给 onError
 */
public class AsyncUtils {

    public interface Function<T> {
        void apply(T t) throws Exception;
    }

    public static <T> void doAsync(T t, Function<T> task) {
        doAsync(t, null, task);
    }

    /**
     * Catches Throwable, including Errors. Exceptions thrown by onError itself are dropped, and
     * without onError the failure goes to Reporter.post.
     */
    public static <T> void doAsync(T t, Function<Throwable> onError, Function<T> task) {
        ThreadManager.getPool().execute(() -> {
            try {
                task.apply(t);
            } catch (Throwable e) {
                if (onError != null) {
                    try {
                        onError.apply(e);
                    } catch (Exception ignored) {
                    }
                } else {
                    Reporter.post("doAsync", e);
                }
            }
        });
    }
}
