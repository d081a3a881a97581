package com.rallerel.oa.coordination.synergy.model

/**
 * A chosen person or department of a contacts field: id (uid or depart_id) and shown name.
 */
class UserModel {
    var id: String? = null
    var name: String? = null
}
