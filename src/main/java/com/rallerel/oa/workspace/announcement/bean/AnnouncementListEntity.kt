package com.rallerel.oa.workspace.announcement.bean

import com.cyvenor.json.JsonInterface

/**
 * Reply of /api/notice/getList: one page of announcements, empty when no more.
 */
class AnnouncementListEntity : JsonInterface {
    var code = 0
    var data: ArrayList<AnnouncementItemBean>? = null
}
