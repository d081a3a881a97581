/*
 * Supplies process-wide background thread pools that differ in size, priority and queue depth,
 * plus a main-thread Handler that runs Runnables at once or after a delay. Each pool lives in its
 * own nested holder class, and its static instance is built only when that class is first touched,
 * so a pool is created on the first call to its getter or to execute. The shared CORE_POOL_SIZE
 * and sThreadDebugMode values are read at that moment, so setting the debug flag after a pool
 * exists does not change its queue capacity. When a pool's threads and queue are all full, the
 * task is dropped; in debug mode a toast is also posted to the main thread.
 */
package com.rallerel.oa.base.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc : 一般业务使用 execute
 *        如果需要postDelay  使用HANDLER
 *        如果有网络快速执行 getNetWorkExecutorService
 *        不重要,容易大量产生,不影响体验的如网络监控可使用getUnimportantService
 *        当前变量 sThreadDebugMode 为 true 时,线程池满会弹出 Toast 提示
 */
public class ThreadManager implements Serializable {

    /**
     * Each pool reads this when its holder class first loads, to pick its queue capacity and, for
     * the network pool, its rejection handler. The other pools read it again on every rejection to
     * decide whether to toast, so set it before the first pool is requested.
     */
    public static boolean sThreadDebugMode;

    /**
     * Not final because the static block below may replace it.
     */
    private static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Never below 4: with 8 processors this is 7, and with 2 it is still 4.
     */
    private static int CORE_POOL_SIZE = Math.max(4, CPU_COUNT - 1);
    private static int KEEP_ALIVE_SECONDS = 30;

    static {
        // Guards against availableProcessors returning zero or less. A fallback count is chosen by
        // SDK level, and CORE_POOL_SIZE is recomputed because it was derived from the bad value
        // above; on API 26 or later it becomes 8 - 1 = 7.
        if (CPU_COUNT <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CPU_COUNT = 8;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CPU_COUNT = 6;
            } else {
                CPU_COUNT = 4;
            }
            CORE_POOL_SIZE = Math.max(4, CPU_COUNT - 1);
        }
    }

    private static final int WHAT_HANDLER_POST = 1;

    /**
     * Bound to the main Looper, so every Runnable sent through post runs on the UI thread in
     * message order.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only messages tagged WHAT_HANDLER_POST are run; a null or non-Runnable obj, for
            // example from post(null), is ignored without error.
            if (msg.what == WHAT_HANDLER_POST) {
                Object obj = msg.obj;
                if (obj != null && obj instanceof Runnable) {
                    ((Runnable) obj).run();
                }
            }
        }
    };

    /**
     * 获取网络请求耗时访问线程池
     *
     * @return 网络线程池服务
     */
    public static ExecutorService getNetWorkExecutorService() {
        // The network pool is built on the first call here, with the debug flag as it stands at
        // that moment.
        return NetWorkExcuter.sExecuter.mService;
    }

    public static ExecutorService getSystemExecutorServiceForHigh() {
        return HighExcuter.sExecuter.mService;
    }

    /**
     * 获取普通线程池
     *
     * @return 普通线程池服务
     */
    public static ExecutorService getCommonExecutorService() {
        return CommonExcuter.sExecuter.mService;
    }

    /**
     * 不重要线程池,不影响用户体验的如网络检测日志等
     *
     * @return 不重要线程池
     */
    public static ExecutorService getUnimportantService() {
        return UnimportantPoolExcuter.sExecuter.mService;
    }

    /**
     * Hands the task to the common pool. If its threads and queue are full, the task is dropped
     * without an exception, so the caller gets no signal.
     */
    public static void execute(Runnable runnable) {
        CommonExcuter.sExecuter.mService.execute(runnable);
    }

    public static void post(Runnable runnable) {
        // Message.obtain reuses a pooled Message, and sendToTarget queues it on HANDLER with no
        // delay. The runnable therefore runs on a later main-loop turn, even when post is called
        // from the main thread.
        Message msg = Message.obtain(HANDLER, WHAT_HANDLER_POST, runnable);
        msg.sendToTarget();
    }

    public static void post(Runnable runnable, int delayMs) {
        // The delay is in milliseconds from now, and the runnable still runs on the main thread.
        HANDLER.sendMessageDelayed(Message.obtain(HANDLER, WHAT_HANDLER_POST, runnable), delayMs);
    }

    /**
     * Shows a pool-full toast from a rejection handler, which runs on the submitting thread; the
     * toast is posted to the main thread, since a thread without a Looper cannot make one.
     */
    private static void toastOnMain(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppUtils.INSTANCE.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean checkMainThread() {
        // True only on the thread that owns the main Looper, such as inside HANDLER callbacks.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Deprecated
    public static void create(Activity activity) {

    }

    @Deprecated
    public static void destroy(Activity activity) {

    }

    /**
     * 网络用线程池,用线程名区分
     */
    private static class NetWorkExcuter {
        private static NetWorkExcuter sExecuter = new NetWorkExcuter();
        private ExecutorService mService;

        private NetWorkExcuter() {
            // Two above the shared core count: with CORE_POOL_SIZE 7 this gives 9 core threads and
            // a maximum of 19.
            int pollSize = CORE_POOL_SIZE + 2;
            ThreadFactory threadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    // The counter belongs to this factory alone, so thread names in this pool run
                    // #1, #2 and so on.
                    Thread thread = new Thread(r, "mgoa_network #" + mCount.getAndIncrement());
                    // Priority 8, just below the maximum of 10.
                    thread.setPriority(Thread.MAX_PRIORITY - 2);
                    return thread;
                }
            };
            // ThreadPoolExecutor adds threads beyond the core count only once this queue is full.
            // With 9 core threads and 64 slots, the 74th pending task starts the 10th thread, and
            // the 84th is rejected once all 19 threads are busy.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(sThreadDebugMode ? pollSize * 2 : 64);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(pollSize, pollSize * 2 + 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory);
            // Here the debug flag also picks the rejection handler: a toast in debug mode,
            // otherwise DiscardPolicy, which drops the task without a trace.
            if (sThreadDebugMode) {
                executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        toastOnMain("network threadpool full!!!");
                    }
                });
            } else {
                executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
            }
            mService = executor;
        }
    }

    /**
     * vod网络用线程池,用线程名区分
     */
    private static class HighExcuter {
        private static HighExcuter sExecuter = new HighExcuter();
        private ExecutorService mService;

        private HighExcuter() {
            ThreadFactory threadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "mgoa_" + "vodNetwork" + mCount.getAndIncrement());
                    // The highest Java priority, above every other pool in this class.
                    thread.setPriority(Thread.MAX_PRIORITY);
                    return thread;
                }
            };
            // Queue depth is twice the core count whatever the debug flag, so 14 slots with
            // CORE_POOL_SIZE 7.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(CORE_POOL_SIZE * 2);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory);
            executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // Outside debug mode the rejected task is neither run nor reported.
                    if (sThreadDebugMode) {
                        toastOnMain("vodNetwork threadpool full!!!");
                    }
                }
            });

            mService = executor;
        }
    }

    /**
     * 用户常规操作,线程数量随CPU核数变化
     */
    private static class CommonExcuter {
        private static CommonExcuter sExecuter = new CommonExcuter();
        private ExecutorService mService;

        private CommonExcuter() {
            ThreadFactory threadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "mgoa_" + "common #" + mCount.getAndIncrement());
                    // MIN_PRIORITY + 4 is 5, the normal Java thread priority.
                    thread.setPriority(Thread.MIN_PRIORITY + 4);
                    return thread;
                }
            };
            // 128 slots normally, but only twice the core count in debug mode, so a full pool
            // shows up sooner while testing.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(sThreadDebugMode ? CORE_POOL_SIZE * 2 : 128);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory);
            executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    if (sThreadDebugMode) {
                        toastOnMain("common threadpool full!!!");
                    }
                }
            });
            mService = executor;
        }
    }

    /**
     * sdk用线程池,线程优先级较小
     */
    private static class SDKPoolExcuter {
        private static SDKPoolExcuter sExecuter = new SDKPoolExcuter();
        private ExecutorService mService;

        private SDKPoolExcuter() {
            ThreadFactory threadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "mgoa_" + "sdk #" + mCount.getAndIncrement());
                    // Priority 3, below the common pool's 5.
                    thread.setPriority(Thread.MIN_PRIORITY + 2);
                    return thread;
                }
            };
            // 64 slots normally, or twice the core count in debug mode.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(sThreadDebugMode ? CORE_POOL_SIZE * 2 : 64);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory);
            executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    if (sThreadDebugMode) {
                        toastOnMain("sdk threadpool full!!!");
                    }
                }
            });
            mService = executor;
        }
    }

    /**
     * 统计收集类,线程数量在3-7之间,线程优先级最低，阻塞队列大小为：128
     */
    private static class StatisticsPoolExcuter {
        private static StatisticsPoolExcuter sExecuter = new StatisticsPoolExcuter();
        private ExecutorService mService;

        private StatisticsPoolExcuter() {
            ThreadFactory threadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "mgoa_" + "statis #" + mCount.getAndIncrement());
                    // Priority 1, the lowest, the same as the unimportant pool.
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                }
            };
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(sThreadDebugMode ? 32 : 128);
            // Fixed at 3 core and 7 maximum threads whatever the CPU count. The extra four threads
            // start only after the queue of 128 slots (32 in debug) fills.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 7, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory);
            executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    if (sThreadDebugMode) {
                        toastOnMain("statis threadpool full!!!");
                    }
                }
            });
            mService = executor;
        }
    }

    /**
     * 不重要类,低优先级,3条固定线程
     */
    private static class UnimportantPoolExcuter {
        private static UnimportantPoolExcuter sExecuter = new UnimportantPoolExcuter();
        private ExecutorService mService;

        private UnimportantPoolExcuter() {
            ThreadFactory threadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "mgoa_" + "unimport #" + mCount.getAndIncrement());
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                }
            };
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(sThreadDebugMode ? 16 : 64);
            // Core and maximum are both 3, so the pool never grows, and KEEP_ALIVE_SECONDS has no
            // effect because core threads do not time out by default. Once 3 tasks run and the
            // queue of 64 (16 in debug) is full, further tasks are dropped.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory);
            executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    if (sThreadDebugMode) {
                        toastOnMain("unimport threadpool full!!!");
                    }
                }
            });
            mService = executor;
        }
    }

}
