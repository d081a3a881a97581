/*
 * Relays a MucRoom reply straight to the IMNetCallBack without checking any result code: an HTTP
 * success passes the room, possibly null, to onSuccess, and an HTTP failure calls onFail with no
 * details.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.cyvenor.task.http.HttpCallBack

internal class IsSupportForwardedCallback(private val imNetCallBack: IMNetCallBack<MucRoom?>?)
    : HttpCallBack<MucRoom?>() {

    override fun previewCache(resultData: MucRoom?) {}

    override fun success(resultData: MucRoom?) {
        imNetCallBack?.onSuccess(resultData)
    }

    override fun failed(room: MucRoom?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        imNetCallBack?.onFail()
    }

}
