/*
 * Builds the announcement-list URL, re-reading the server host on every call rather than caching
 * it.
 */
package com.rallerel.oa.workspace.announcement

import com.rallerel.oa.base.utils.ServerHostUtil

object AnnouncementService {
    private val OA_SERVER get() = ServerHostUtil.getHost()

    // 获取公告列表
    fun getAnnouncementList(): String {
        return "${OA_SERVER}/api/notice/getList"
    }
}
