/*
 * Response type pairing a nullable FriendList list, defaulting to null, with a nullable version
 * string.
 */
package com.rallerel.oa.contacts.model

import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.network.IMBaseResponse

data class FriendListModel(var data: List<FriendList>? = null, val version: String?) :
    IMBaseResponse()
