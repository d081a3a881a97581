package com.rallerel.oa.base

import androidx.lifecycle.ViewModel
import com.cyvenor.task.TaskStarter
import com.rallerel.oa.base.utils.AppUtils

/**
 * ViewModel 基类，持有网络请求入口 mTaskStarter
 */
open class BaseViewModel : ViewModel() {

    /**
     * Set to null in onCleared, after its running tasks are stopped; later requests through safe
     * calls then do nothing.
     */
    protected var mTaskStarter: TaskStarter? = TaskStarter(AppUtils.context)

    override fun onCleared() {
        super.onCleared()
        mTaskStarter?.stopTask(null)
        mTaskStarter = null
    }
}
