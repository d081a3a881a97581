package com.rallerel.oa.coordination.entity

/**
 * One notice/getList row: summary is HTML, create_time as the server formats it.
 */
class AnnouncementSearchItemBean {
    var id: String? = null
    var title: String? = null
    var summary: String? = null
    var create_time: String? = null
}
