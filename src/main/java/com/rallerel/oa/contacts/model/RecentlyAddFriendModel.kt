/*
 * Response type carrying a nullable RecentlyAddFriendData, whose num field is itself nullable.
 */
package com.rallerel.oa.contacts.model

import com.rallerel.oa.network.IMBaseResponse

data class RecentlyAddFriendModel(var data:RecentlyAddFriendData?) : IMBaseResponse()
