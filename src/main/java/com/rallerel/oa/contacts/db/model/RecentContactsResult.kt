package com.rallerel.oa.contacts.db.model

import com.rallerel.oa.conatcts_api.model.PersonList

/**
 * Reply of the recent contacts request.
 */
data class RecentContactsResult(
    val code: Int = 0,
    val data: MutableList<PersonList>? = null
)
