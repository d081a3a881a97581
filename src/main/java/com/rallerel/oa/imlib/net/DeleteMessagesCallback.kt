/*
 * Maps the reply to deleting chat history onto the optional IMNetCallBack: onSuccess when
 * Result.checkSuccess accepts it, onFail otherwise.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * 删除聊天记录
 */
class DeleteMessagesCallback(private val mIMNetCallBack: IMNetCallBack<Void>?) : HttpCallBack<Result?>() {
    override fun success(resultData: Result?) {
        // If ChatNetManager.checkResult returns true, neither callback method runs.
        if (ChatNetManager.checkResult(resultData)) {
            return
        }
        if (Result.checkSuccess(AppUtils.getContext(), resultData)) {
            mIMNetCallBack?.onSuccess(null)
        } else {
            mIMNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: Result?) {}
}
