/*
 * Response type carrying a nullable list of SearchUser entries on top of IMBaseResponse.
 */
package com.rallerel.oa.contacts.model

import com.rallerel.oa.network.IMBaseResponse

data class SearchResultEntity(var data: List<SearchUser>?) : IMBaseResponse()
