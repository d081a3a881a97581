/*
 * Checks a response code for an expired login. Code 1006 posts an OaLoginExpiredEvent on
 * LiveEventBus, logs msg (or a default text) and returns false. Any other code, null included,
 * returns true.
 */
package com.rallerel.oa.network

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.event.OaLoginExpiredEvent
import com.rallerel.oa.base.utils.LogUtil

object OaCommonResponseHelper {

    private const val TOKEN_EXPIRED = 1006
    /**
     * 检查接口返回的错误码是否包含错误信息
     * 若包含错误信息，则需要根据不同code对信息进行处理
     */
    fun checkResponse(code: Int?, msg: String? = null): Boolean {
        if (code == TOKEN_EXPIRED) {
            LiveEventBus.get(OaLoginExpiredEvent::class.java).post(OaLoginExpiredEvent(code))
            LogUtil.e("checkResponse msg", msg ?: "token过期")
            return false
        }
        return true
    }
}
