/*
 * Response type whose data is a non-null list of Data records.
 */
package com.rallerel.oa.contacts.model

import com.rallerel.oa.network.IMBaseResponse

data class FriendApplyModel(
    val data: List<Data>
) : IMBaseResponse()
