package com.rallerel.oa.contacts.model

import com.rallerel.oa.conatcts_api.model.DepartmentList

/**
 * Reply of the department list request: the whole tree as a flat list, and its version.
 */
data class DepartmentSelectionEntity(
    val code: Int = 0,
    val data: List<DepartmentList>? = null,
    val version: String? = null
)
