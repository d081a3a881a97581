/*
 * Response type whose data is typed Any, so callers must cast before use.
 */
package com.rallerel.oa.contacts.model

import com.rallerel.oa.network.IMBaseResponse

data class FriendDeleteModel(
    val data: Any
) : IMBaseResponse()
