package com.rallerel.oa.coordinationapi.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * 附件 (attachment_list item). Also the row of signFile.db, keyed by the attachment id;
 * filePath is the local copy once downloaded.
 */
@DatabaseTable(tableName = "attachment_list")
class AttachmentListBean : Serializable {
    @DatabaseField(id = true, columnName = "id")
    var id: String? = null

    @DatabaseField(columnName = "name")
    var name: String? = null

    @DatabaseField(columnName = "ext")
    var ext: String? = null

    @DatabaseField(columnName = "size")
    var size: Long = 0

    @DatabaseField(columnName = "object")
    var `object`: String? = null

    @DatabaseField(columnName = "filePath")
    var filePath: String? = null
}
