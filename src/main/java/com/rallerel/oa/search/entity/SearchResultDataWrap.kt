/*
 * Groups a list of result rows with a keyword and a data type. The keyword and data type can be
 * reassigned.
 */
package com.rallerel.oa.search.entity

data class SearchResultDataWrap(
    val dataList: MutableList<SearchResultData>,
    var keyword: String,
    var dataType: Int
)
