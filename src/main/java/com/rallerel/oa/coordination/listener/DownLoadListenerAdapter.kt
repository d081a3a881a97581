/*
 * Base class for OkDownload listeners that only need the end of a task. The start, retry, connect
 * and progress callbacks do nothing, and taskEnd routes the outcome to onSucceed or onFailed,
 * which subclasses override.
 */
package com.rallerel.oa.coordination.listener

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

/**
 * OkDownload listener with empty callbacks; a finished task ends in onSucceed, any other end in
 * onFailed with its cause.
 */
open class DownLoadListenerAdapter : DownloadListener1() {

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        // Only EndCause.COMPLETED counts as success.
        if (cause == EndCause.COMPLETED) {
            onSucceed(task)
        } else {
            // An end that carries no exception gets one named after its EndCause, so onFailed gets
            // a non-null value from here.
            onFailed(realCause ?: Exception(cause.name))
        }
    }

    open fun onSucceed(task: DownloadTask) {}

    open fun onFailed(realCause: Exception?) {}
}
