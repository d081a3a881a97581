package com.rallerel.oa.coordination.view

import java.io.Serializable

/**
 * One related record (contract, item, actor, counter, data or approval) shown in a relation field
 * and in its picker; isChecked is the picker's local selection.
 */
class RelationSelectListModel : Serializable {
    var id: String? = null
    var title: String? = null
    var name: String? = null
    var android_url: String? = null
    var a_type: String? = null
    var ptype: String? = null
    var isChecked: Boolean = false
}
