/*
 * Builds the boot-info endpoint URL; OA_SERVER rereads the host on each access, so later host
 * changes apply.
 */
package com.rallerel.oa.update

import com.rallerel.oa.base.utils.ServerHostUtil

object UpdateService {
    private val OA_SERVER: String
        get() = ServerHostUtil.getHost()

    /**
     * 启动信息检查接口地址
     */
    fun getCheckBootInfo(): String {
        return "$OA_SERVER/api/check/bootInfo"
    }
}
