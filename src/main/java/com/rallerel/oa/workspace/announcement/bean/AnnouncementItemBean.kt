package com.rallerel.oa.workspace.announcement.bean

import com.cyvenor.json.JsonInterface

/**
 * One row of /api/notice/getList; summary holds HTML.
 */
class AnnouncementItemBean : JsonInterface {
    var id: String? = null
    var title: String? = null
    var summary: String? = null
    var create_time: String? = null
}
