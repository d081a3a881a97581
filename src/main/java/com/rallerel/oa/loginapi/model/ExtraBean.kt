package com.rallerel.oa.loginapi.model

/**
 * One position/department pair of a user.
 */
class ExtraBean : JsonInterface {
    var position: String? = null
    var department: String? = null
    var depart_id: String? = null
}
