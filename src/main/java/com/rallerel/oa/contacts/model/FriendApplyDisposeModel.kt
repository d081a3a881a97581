/*
 * Response type that adds one nullable FriendList payload, defaulting to null, to IMBaseResponse.
 */
package com.rallerel.oa.contacts.model

import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.network.IMBaseResponse

data class FriendApplyDisposeModel(val data: FriendList? = null) : IMBaseResponse()
