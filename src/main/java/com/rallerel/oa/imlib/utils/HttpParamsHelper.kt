/*
 * Builds the parameters shared by requests: the app version, the access token (empty when none is
 * set), the secret from ChatNetManager and the current time as a string.
 */
package com.rallerel.oa.imlib.utils

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.net.ChatNetManager

object HttpParamsHelper {

    private const val VERSION = "version"
    private const val ACCESS_TOKEN = "access_token"
    private const val SECRET = "secret"
    private const val TIME = "time"

    fun getCommonParams(): Map<String, String> {
        return try {
            val map: MutableMap<String, String> = HashMap()
            map[VERSION] = AppUtils.getVersionName()
            map[ACCESS_TOKEN] = CoreManager.getSelfStatus().accessToken ?: ""
            map[SECRET] = ChatNetManager.getSecret()
            map[TIME] = TimeUtils.sk_time_current_time().toString()
            map
        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
    }
}
