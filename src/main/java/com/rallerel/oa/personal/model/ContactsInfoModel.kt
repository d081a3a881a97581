/*
 * Response model that carries a FriendList as its data on top of IMBaseResponse.
 */
package com.rallerel.oa.personal.model

import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.network.IMBaseResponse

data class ContactsInfoModel(
        val data: FriendList
) : IMBaseResponse()
