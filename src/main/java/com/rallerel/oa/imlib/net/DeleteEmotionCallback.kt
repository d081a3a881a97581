/*
 * Reports the outcome of deleting a collected emotion to an optional IMNetCallBack; the returned
 * list itself is never read.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.collection.EmotionCollection
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ArrayResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @description 删除收藏表情
 */
class DeleteEmotionCallback(private val imNetCallBack: IMNetCallBack<Void>?) : HttpCallBack<ArrayResult<EmotionCollection?>?>() {
    override fun success(result: ArrayResult<EmotionCollection?>?) {
        if (ChatNetManager.checkResult(result)) {
            return
        }
        // A null reply or a non-success code produces no callback at all, so onFail comes only
        // from failed().
        if (result != null && result.resultCode == Result.CODE_SUCCESS) {
            imNetCallBack?.onSuccess(null)
        }
    }

    override fun failed(
        resultData: ArrayResult<EmotionCollection?>?, httpStatus: Int, code: Int,
        info: String?,
        e: Throwable?
    ) {
        // The base class handling runs first, and then the caller is told of the failure.
        super.failed(resultData, httpStatus, code, info, e)
        imNetCallBack?.onFail()
    }

    override fun previewCache(resultData: ArrayResult<EmotionCollection?>?) {}
}
