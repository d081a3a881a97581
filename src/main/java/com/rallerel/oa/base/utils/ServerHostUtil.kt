/*
 * Gives the server base address: the saved host if one was stored, else the online address with
 * port 443. The isTest constant picks the online or dev address for getDefaultServerAddress.
 */
package com.rallerel.oa.base.utils

object ServerHostUtil {
    private const val OA_URL = "https://oa.example"

    private const val OA_DEV_URL = "https://oa-dev.example"
    private const val isTest = false

    private const val DEFAULT_ONLINE_HOST_URL = "$OA_URL:443"
    private const val TEST_HOST_URL = "$OA_DEV_URL:443"

    fun getDefaultServerAddress(): String {
        return if (isTest) OA_DEV_URL else OA_URL
    }

    /**
     * key
     */
    private const val HOST_URL = "hosturl"

    fun isTest(): Boolean{
        return isTest
    }

    /**
     * A null url leaves the saved host unchanged.
     */
    fun saveServerUrl(url: String?) {
        if (url != null) MMKVUtil.putString(HOST_URL, url)
    }

    val host: String
        @JvmName("host") get() = getHost()

    fun getHost(): String {
        return MMKVUtil.getString(HOST_URL, DEFAULT_ONLINE_HOST_URL)
    }
}
