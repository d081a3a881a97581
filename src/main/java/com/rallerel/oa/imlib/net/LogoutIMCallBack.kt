/*
 * Response handler for the IM logout request. It ignores both the result and the cached preview.
 */
package com.rallerel.oa.imlib.net

import com.cyvenor.task.http.HttpCallBack

/**
 * @Description 登出IM回调
 */
class LogoutIMCallBack : HttpCallBack<Void>() {

    override fun success(resultData: Void?) {
    }

    override fun previewCache(resultData: Void?) {}
}
