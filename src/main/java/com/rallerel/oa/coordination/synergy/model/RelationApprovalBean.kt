/*
 * A serializable record of one relation approval entry, with a local selection flag; the string
 * fields default to empty, never null.
 */
package com.rallerel.oa.coordination.synergy.model

import java.io.Serializable

class RelationApprovalBean : Serializable {
    /**
     * 用于标记是否在本地被选中状态
     */
    var isSelected: Boolean = false

    var id: String = ""
    var a_type: String = ""
    var ptype: String = ""
    var create_time: String = ""
    var title: String = ""
    var avatar: String = ""
    var url: String = ""
}
