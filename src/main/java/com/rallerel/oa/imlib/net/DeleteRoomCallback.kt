/*
 * Reports the outcome of deleting a group to an optional IMNetCallBack, without touching any local
 * data.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * 删除群
 */
class DeleteRoomCallback(private val imNetCallBack: IMNetCallBack<Void>?) : HttpCallBack<ObjectResult<Void?>?>() {
    override fun success(resultData: ObjectResult<Void?>?) {
        if (ChatNetManager.checkResult(resultData)) {
            return
        }
        // A null reply and a non-success code both go to onFail.
        if (resultData != null && resultData.resultCode == Result.CODE_SUCCESS) {
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun failed(resultData: ObjectResult<Void?>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        // A request failure also ends in onFail, after the base class handling. Every path except
        // a reply flagged by ChatNetManager.checkResult therefore reaches the caller once.
        super.failed(resultData, httpStatus, code, info, e)
        imNetCallBack?.onFail()
    }

    override fun previewCache(resultData: ObjectResult<Void?>?) {}
}
