/*
 * Holds a route type and its parameter string, with four known type names kept as companion
 * constants.
 */
package com.rallerel.oa.model

class RoutType {
    var type: String? = null
    var pamaras: String? = null

    companion object {
        val UNIAPP: String = "uniapp"
        val LINK: String = "link"
        val APPROVAL_DETAIL: String = "approval_detail"
        val OA_FILE: String = "oa_file"
    }
}
