/*
 * Turns the HTTP reply for a friend invitation into an IMNetCallBack outcome: onSuccess(null) when
 * Result.checkSuccess accepts the reply, onFail otherwise, and no callback at all when
 * ChatNetManager.checkResult returns true.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

internal class InviteFriendCallback(private val imNetCallBack: IMNetCallBack<Void?>?)
    : HttpCallBack<Result?>() {

    override fun previewCache(resultData: Result?) {}

    override fun success(resultData: Result?) {
            if (ChatNetManager.checkResult(resultData)) {
            return
        }
        if (Result.checkSuccess(AppUtils.getContext(), resultData)) {
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }
}
