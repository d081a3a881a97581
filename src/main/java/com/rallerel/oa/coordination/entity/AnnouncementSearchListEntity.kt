/*
 * Holds a status code and the list of notice rows.
 */
package com.rallerel.oa.coordination.entity

/**
 * Whole notice/getList response.
 */
class AnnouncementSearchListEntity {
    var code: Int? = null
    var data: ArrayList<AnnouncementSearchItemBean>? = null
}
