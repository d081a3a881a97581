/*
 * Hands the server reply for collecting an emotion to an OnResultCallback. When the request fails,
 * it shows the failure text as a toast instead of calling back.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.listener.OnResultCallback
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.utils.ToastUtil
import com.cyvenor.task.http.HttpCallBack

/**
 * @description 收藏表情
 */
class CollectionEmotionCallback(private val callback: OnResultCallback<ObjectResult<Void?>?>) :
    HttpCallBack<ObjectResult<Void?>?>() {
    override fun success(resultData: ObjectResult<Void?>?) {
        if (ChatNetManager.checkResult(resultData)) {
            return
        }
        // A null reply is dropped silently. The callback receives the whole result, including
        // non-success codes, and has to check them itself.
        if (resultData != null) {
            callback.onResult(resultData)
        }
    }

    /**
     * The callback is not told of a failed request; only the toast appears.
     */
    override fun failed(resultData: ObjectResult<Void?>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        ToastUtil.showToast(AppUtils.getContext(), info)
    }

    override fun previewCache(resultData: ObjectResult<Void?>?) {}
}
