/*
 * Builds and launches background tasks, mostly HTTP requests, through a TaskManager. Setter calls
 * store pending HTTP options in fields. Each URL-based start method creates an HttpTaskData and
 * applies those options through configHttpTaskData, which then resets them, so the options affect
 * only the next request. Generic TaskData lists go to the manager in one of three ways: plain,
 * wrapped so a LoadFrame follows loading, failure and retry, or paired with the shared progress
 * dialog, whose cancel stops the group.
 */
package com.cyvenor.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvenor.task.http.HttpBinaryCallBack;
import com.cyvenor.task.http.HttpBinaryChannel;
import com.cyvenor.task.http.HttpBitmapCallBack;
import com.cyvenor.task.http.HttpBitmapChannel;
import com.cyvenor.task.http.HttpCache;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpCallBackNoResult;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTaskData;
import com.cyvenor.task.http.HttpUtil;
import com.cyvenor.task.http.host.DefaultHostPolicy;
import com.cyvenor.task.http.retry.DefaultRetryPolicy;
import com.cyvenor.task.http.retry.RetryPolicy;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.ConnectionPool;

public class TaskStarter {

    /**
     * Default for both timeouts after each reset. It reaches
     * DefaultRetryPolicy.setDefaultTimeoutMs, so it is read as milliseconds there. It is public
     * and not final, so changing it alters every later reset.
     */
    public static int DEFAULT_TIME_OUT = 15000;
    /**
     * Retry count restored after each request is configured.
     */
    private static int DEFAULT_RETRY_COUNT = 3;

    /**
     * Set only by the three-argument constructor and used by the dialog start methods.
     */
    private TaskProgressDialog mDialog;
    private TaskManager mTaskManager;
    private Context mContext;

    //Http数据请求配置参数
    private int mHttpConnectTimeOut = 0;
    /**
     * Both timeouts are zero until the first request is configured; from then on each reset sets
     * both to DEFAULT_TIME_OUT.
     */
    private int mHttpReadTimeOut = 0;
    private int mHttpRetryCount = DEFAULT_RETRY_COUNT;
    private boolean mHttpWholeResponse;
    /**
     * Form keys passed to both the disk cache and the memory cache; null when none were set.
     */
    private Collection<String> mHttpCacheExcludedFormKeys;
    /**
     * A fresh DefaultHostPolicy replaces this after every request, so one policy object serves one
     * request only, and configHttpTaskData writes the pending settings into that object.
     */
    private RetryPolicy mHttpRetryPolicy = new DefaultHostPolicy();
    private boolean isHostReplaceAble = true;
    private boolean isHostRetryAble = true;
    private boolean mCacheEnable;
    private boolean mMemoryCacheEnable;
    private boolean mEnableSmartDns;
    private boolean mRemoveSupportParam;
    private ConnectionPool mConnectionPool;

    /**
     * Keeps the application context rather than the caller's own context; a null context stays
     * null, which turns off the disk cache. Creates its own TaskManager and no dialog.
     */
    public TaskStarter(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
        mTaskManager = new TaskManager();
    }

    /**
     * Uses the given manager and dialog, which the caller may share with other code.
     */
    public TaskStarter(Context context, TaskManager manager, TaskProgressDialog dialog) {
        mContext = context != null ? context.getApplicationContext() : null;
        mTaskManager = manager;
        mDialog = dialog;
    }

    /**
     * Every setter returns this for chaining and holds its value only until the next URL-based
     * start call.
     */
    public TaskStarter setConnectionPool(ConnectionPool pool) {
        mConnectionPool = pool;
        return this;
    }

    public TaskStarter setHttpReadTimeOut(int time) {
        mHttpReadTimeOut = time;
        return this;
    }

    public TaskStarter setHttpConnectTimeOut(int time) {
        mHttpConnectTimeOut = time;
        return this;
    }

    public TaskStarter setHttpRetryCount(int count) {
        mHttpRetryCount = count;
        return this;
    }

    public TaskStarter setHttpWholeResponse(boolean enable) {
        mHttpWholeResponse = enable;
        return this;
    }

    public TaskStarter setCacheEnable() {
        mCacheEnable = true;
        return this;
    }

    public TaskStarter setMemoryCacheEnable() {
        mMemoryCacheEnable = true;
        return this;
    }

    public TaskStarter setHostReplaceDisable() {
        isHostReplaceAble = false;
        return this;
    }

    public TaskStarter setHostRetryDisable() {
        isHostRetryAble = false;
        return this;
    }

    public TaskStarter setHttpRetryPolicy(RetryPolicy retryPolicy) {
        mHttpRetryPolicy = retryPolicy;
        return this;
    }

    public TaskStarter setEnableSmartDNS(boolean b) {
        mEnableSmartDns = b;
        return this;
    }

    public TaskStarter setRemoveSupportParam(boolean b) {
        mRemoveSupportParam = b;
        return this;
    }

    public TaskStarter setHttpCacheExcludedFormKeys(Collection<String> keys) {
        mHttpCacheExcludedFormKeys = keys;
        return this;
    }

    /**
     * Copies the pending options into the request's worker and request, then restores the
     * defaults, so the setters must be called again before each request. Example: setCacheEnable()
     * followed by two startTask calls gives a disk cache to the first request only.
     */
    private void configHttpTaskData(HttpTaskData httpData) {
        httpData.getWorker().setConnectTimeOut(mHttpConnectTimeOut);
        httpData.getWorker().setReadTimeOut(mHttpReadTimeOut);
        // Timeouts and retry count go into the policy only when it is a DefaultRetryPolicy, and
        // the host flags only when it is a DefaultHostPolicy. A policy that is neither is handed
        // to the worker unchanged.
        if (mHttpRetryPolicy instanceof DefaultRetryPolicy) {
            DefaultRetryPolicy policy = (DefaultRetryPolicy) mHttpRetryPolicy;
            policy.setDefaultTimeoutMs(mHttpConnectTimeOut);
            policy.setDefaultReadTimeoutMs(mHttpReadTimeOut);
            policy.setDefaultMaxRetries(mHttpRetryCount);
        }
        if (mHttpRetryPolicy instanceof DefaultHostPolicy) {
            DefaultHostPolicy policy = (DefaultHostPolicy) mHttpRetryPolicy;
            policy.setHostReplaceAble(isHostReplaceAble);
            policy.setHostRetryAble(isHostRetryAble);
        }
        httpData.getWorker().setHostPolicy(mHttpRetryPolicy);
        httpData.getRequest().wholeResponse = mHttpWholeResponse;
        httpData.getWorker().setConnectionPool(mConnectionPool);
        httpData.getRequest().enableSmartDns = mEnableSmartDns;
        httpData.getRequest().removeSupportParam = mRemoveSupportParam;
        // The disk cache needs a context, so with a null context enabling the cache has no effect.
        if (mCacheEnable && mContext != null) {
            HttpCache cache = new HttpCache(mContext);
            httpData.cache = cache;
            cache.addExcludedFormKeys(mHttpCacheExcludedFormKeys);
        }
        // The memory cache needs no context and uses the same excluded keys.
        if (mMemoryCacheEnable) {
            httpData.getWorker().enableMomoryCache(mHttpCacheExcludedFormKeys);
        }
        //恢复默认配置
        mHttpReadTimeOut = mHttpConnectTimeOut = DEFAULT_TIME_OUT;
        mHttpRetryCount = DEFAULT_RETRY_COUNT;
        mHttpRetryPolicy = new DefaultHostPolicy();
        mHttpWholeResponse = false;
        mHttpCacheExcludedFormKeys = null;
        isHostReplaceAble = true;
        isHostRetryAble = true;
        mCacheEnable = false;
        mMemoryCacheEnable = false;
        mEnableSmartDns = false;
        mRemoveSupportParam = false;
        mConnectionPool = null;
    }

    /**
     * Sends a request whose response goes to an HttpCallBackNoResult, with no LoadFrame.
     */
    public TaskGroupTag startTaskNoResult(String url, HttpParams params) {
        HttpTaskData httpData = HttpUtil.createHttpTaskData(mContext, url, params, new HttpCallBackNoResult());
        configHttpTaskData(httpData);
        return startTask(httpData, null);
    }

    public <T> TaskGroupTag startTask(String url, HttpParams params, HttpCallBack<T> callBack) {
        HttpTaskData httpData = HttpUtil.createHttpTaskData(mContext, url, params, callBack);
        configHttpTaskData(httpData);
        return startTask(httpData, null);
    }

    public <T> TaskGroupTag startBitmapTask(String url, HttpParams params, HttpBitmapCallBack callBack) {
        HttpTaskData httpData = HttpUtil.createHttpTaskData(mContext, url, params, callBack);
        configHttpTaskData(httpData);
        // Configuration runs first, then the request's channel is replaced by an HttpBitmapChannel
        // that pairs with the bitmap callback.
        httpData.param.channel = new HttpBitmapChannel();
        return startTask(httpData, null);
    }

    public <T> TaskGroupTag startBinaryTask(String url, HttpParams params, HttpBinaryCallBack callBack) {
        HttpTaskData httpData = HttpUtil.createHttpTaskData(mContext, url, params, callBack);
        configHttpTaskData(httpData);
        // Same order as the bitmap path, with an HttpBinaryChannel for the binary callback.
        httpData.param.channel = new HttpBinaryChannel();
        return startTask(httpData, null);
    }

    /**
     * Same as the basic URL start, but the request is routed through a LoadFrame.
     */
    public <T> TaskGroupTag startTask(String url, HttpParams params, HttpCallBack<T> callBack, LoadFrame<HttpRequestObject, HttpResponseObject> loadFrame) {
        HttpTaskData httpData = HttpUtil.createHttpTaskData(mContext, url, params, callBack);
        configHttpTaskData(httpData);
        return startTask(httpData, loadFrame);
    }

    /**
     * The single task is wrapped in an immutable singleton list.
     */
    public <Param, ResultType> TaskGroupTag startTask(TaskData<Param, ResultType> task) {
        return startTask(Collections.singletonList(task), null);
    }

    public <Param, ResultType> TaskGroupTag startTask(TaskData<Param, ResultType> task, LoadFrame<Param, ResultType> loadFrame) {
        return startTask(Collections.singletonList(task), loadFrame);
    }

    /**
     * With a LoadFrame, each task's callback is replaced in place by a wrapper that first runs the
     * original callback and then drives the frame. The TaskData objects themselves are changed, so
     * the caller sees the wrapped callbacks afterwards.
     */
    public <Param, ResultType> TaskGroupTag startTask(final List<? extends TaskData<Param, ResultType>> tasks, final LoadFrame<Param, ResultType> loadFrame) {
        if (loadFrame != null) {
            for (TaskData<Param, ResultType> task : tasks) {
                TaskCallBack<ResultType> subCallBack = task.callBack;
                task.callBack = new WrappedTaskCallBack<ResultType>(subCallBack) {
                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        loadFrame.showLoadingUI();
                    }

                    @Override
                    public void onPostExecute(ResultType result, Object tag, Throwable errorObject) {
                        super.onPostExecute(result, tag, errorObject);
                        // On failure, retry is checked before failure. If shouldRetry is true, the
                        // frame receives this starter and the whole task list. Otherwise
                        // showFailedUI runs only when shouldFail agrees, and if neither holds the
                        // frame is left as it is.
                        if (isResultFailed(result, tag, errorObject)) {
                            if (loadFrame.shouldRetry(tasks)) {
                                loadFrame.setRetryAction(TaskStarter.this, tasks);
                            } else if (loadFrame.shouldFail(tasks)) {
                                loadFrame.showFailedUI();
                            }
                        } else {
                            // Each successful task hides the frame by itself; no count of the
                            // other tasks in the list is kept.
                            loadFrame.hide();
                        }
                    }

                    @Override
                    public void onCancelled(ResultType result, Object tag, Throwable errorObject) {
                        super.onCancelled(result, tag, errorObject);
                        // Cancellation also hides the frame, after the original callback has run.
                        loadFrame.hide();
                    }
                };
            }
        }
        // No dialog is passed here; any loading UI comes from the LoadFrame.
        return mTaskManager.start(tasks, null);
    }

    /**
     * Applies pending setter values to this request through configHttpTaskData, like the other
     * URL paths.
     */
    public <T> TaskGroupTag startTaskWithDialog(String url, HttpParams params, HttpCallBack<T> callBack, String message) {
        HttpTaskData httpData = HttpUtil.createHttpTaskData(mContext, url, params, callBack);
        configHttpTaskData(httpData);
        return startTaskWithDialog(httpData, message);
    }

    public <Param, ResultType> TaskGroupTag startTaskWithDialog(TaskData<Param, ResultType> task, String message) {
        return startTaskWithDialog(Collections.singletonList(task), message);
    }

    public <Param, ResultType> TaskGroupTag startTaskWithDialog(final List<? extends TaskData<Param, ResultType>> tasks, String message) {
        // While the dialog is showing, nothing starts and null is returned, so callers must handle
        // a null tag.
        if (mDialog.isShowing()) {
            return null;
        }
        mDialog.setMessage(message);
        // Two or more tasks use a determinate horizontal bar, and the manager receives the dialog
        // with the tasks; a single task uses an indeterminate spinner. Example: a list of 3 tasks
        // gives STYLE_HORIZONTAL.
        if (tasks.size() > 1) {
            mDialog.setIndeterminate(false);
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            mDialog.setIndeterminate(true);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        final TaskGroupTag tag = mTaskManager.start(tasks, mDialog);
        // The listener is attached after start so that it can capture the group tag; cancelling
        // the dialog stops the whole group.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mTaskManager.stop(tag);
            }
        });
        return tag;
    }

    /**
     * Delegates to the manager, passing checkSubTasks through unchanged.
     */
    public boolean isRunning(TaskGroupTag tag, boolean checkSubTasks) {
        return mTaskManager.isRunning(tag, checkSubTasks);
    }

    /**
     * Stops the group through the manager, the same call the dialog's cancel listener makes.
     */
    public void stopTask(TaskGroupTag tag) {
        mTaskManager.stop(tag);
    }

}
