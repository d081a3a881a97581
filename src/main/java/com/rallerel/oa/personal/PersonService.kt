/*
 * Builds the user-info endpoint URL. The getters call ServerHostUtil.getHost() on every access, so
 * a host change shows up in the next read.
 */
package com.rallerel.oa.personal

import com.rallerel.oa.base.utils.ServerHostUtil

object PersonService {
    private val OA_SERVER: String
        get() =
            ServerHostUtil.getHost()

    /**
     * 个人信息
     */
    val getUserInfo: String
        get() =
            OA_SERVER + "/api/user/getUserInfo"
}
