package com.rallerel.oa.search.entity

/**
 * Result rows together with the keyword and data type they belong to.
 */
data class SearchResultDataWrap(
    val dataList: List<SearchResultData>,
    var keyword: String,
    var dataType: Int
)
