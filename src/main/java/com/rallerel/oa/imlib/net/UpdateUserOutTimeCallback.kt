/*
 * Handles a response that carries no payload, and ignores both the cached preview and the success
 * result.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.net.result.ObjectResult
import com.cyvenor.task.http.HttpCallBack

class UpdateUserOutTimeCallback: HttpCallBack<ObjectResult<Void>>() {

    override fun previewCache(resultData: ObjectResult<Void>?) {}

    override fun success(resultData: ObjectResult<Void>?) {

    }
}
