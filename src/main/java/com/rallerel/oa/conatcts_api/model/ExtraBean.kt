package com.rallerel.oa.conatcts_api.model

/**
 * One entry of PersonList.extra: a position the person holds, with its company and department.
 */
data class ExtraBean(
    var position: String = "",
    var company_name: String? = null,
    var department: String? = null
)
