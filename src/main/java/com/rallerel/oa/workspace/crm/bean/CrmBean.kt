/*
 * ORMLite-mapped row in table CrmBean holding one uniapp's version, package URL, id, local path
 * and type, keyed by a generated integer _id.
 */
package com.rallerel.oa.workspace.crm.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

@DatabaseTable(tableName = "CrmBean")
class CrmBean : Serializable {
    @DatabaseField(generatedId = true)
    private var _id = 0

    @DatabaseField
    var uniapp_version: String? = null

    @DatabaseField
    var uniapp_wgt_url: String? = null

    /**
     * No two rows may share the same uniapp_id.
     */
    @DatabaseField(defaultValue = "unknown", unique = true)
    var uniapp_id: String? = null

    @DatabaseField
    var uniapp_localpath: String? = null

    @DatabaseField
    var uniapp_type: String? = null
}
