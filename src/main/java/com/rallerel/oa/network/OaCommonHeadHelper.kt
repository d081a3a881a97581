/*
 * Adds the app's common headers to an outgoing OkHttp request: OS type, app version name, the
 * stored oatoken, the device id and the stored user uid. addCommonHeader copies the request into a
 * builder and hands each header to addHeader, which adds or overwrites a header only when needed.
 * Callers must still call build() on the returned builder. A stored value that is missing is sent
 * as an empty header value.
 */
package com.rallerel.oa.network

import android.text.TextUtils
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.MMKVUtil
import okhttp3.Request

/**
 *
 * 配置接口的requestHeader中公共参数
 */
object OaCommonHeadHelper {
    //  操作系统 1-android
    const val OS_TYPE: String = "ostype"
    const val OS_TYPE_VALUE: String = "1"

    const val VERSION: String = "version"
    const val OA_TOKEN: String = "oatoken"
    const val DEVICE_ID: String = "deviceid"
    const val UID: String = "uid"
    const val USER_UID: String = "useruid"

    fun addCommonHeader(request: Request): Request.Builder {
        return request.newBuilder().also {
            addHeader(
                it,
                request,
                OS_TYPE,
                OS_TYPE_VALUE
            )
            addHeader(
                it,
                request,
                VERSION,
                AppUtils.getVersionName()
            )

            val oaTokenValue = MMKVUtil.getString(
                OA_TOKEN,
                ""
            )
            addHeader(
                it,
                request,
                OA_TOKEN,
                oaTokenValue
            )
            val deviceId = DeviceInfoUtil.getDeviceId(
                AppUtils.getContext()
            )

            addHeader(
                it,
                request,
                DEVICE_ID,
                deviceId ?: ""
            )

            // Read from storage under the useruid key but sent under the uid header name.
            val userUid = MMKVUtil.getString(
                USER_UID,
                ""
            )
            addHeader(
                it,
                request,
                UID,
                userUid
            )
        }
    }

    /**
     * If the header is absent or empty, it is added. If it has a different value, it is replaced,
     * e.g. a version header of 1.0 becomes 2.0. If the value is the same, the header is left
     * alone, which avoids a duplicate entry.
     */
    private fun addHeader(headerBuilder: Request.Builder, request: Request, name: String, newHead: String) {
        val currentValue = request.header(name)
        if (TextUtils.isEmpty(currentValue)) {
            headerBuilder.addHeader(name, newHead)
        } else if (currentValue != newHead) {
            headerBuilder.header(name, newHead)
        }
    }
}
