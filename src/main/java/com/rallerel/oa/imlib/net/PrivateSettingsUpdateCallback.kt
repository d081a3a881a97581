/*
 * Reports the outcome of a private-settings update: onSuccess(null) only for CODE_SUCCESS, and
 * onFail for every other reply, for HTTP failures, and when ChatNetManager.checkResult returns
 * true.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

internal class PrivateSettingsUpdateCallback(private val imNetCallBack: IMNetCallBack<Void?>?) : HttpCallBack<ObjectResult<Void?>?>() {

    override fun previewCache(resultData: ObjectResult<Void?>?) {}

    override fun success(resultData: ObjectResult<Void?>?) {
        // Here a true checkResult still notifies the caller via onFail, so every reply produces
        // exactly one callback.
        if (ChatNetManager.checkResult(resultData)) {
            imNetCallBack?.onFail()
            return
        }
        if (resultData?.resultCode == Result.CODE_SUCCESS) {
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun failed(resultData: ObjectResult<Void?>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        super.failed(resultData, httpStatus, code, info, e)
        imNetCallBack?.onFail()
    }
}
