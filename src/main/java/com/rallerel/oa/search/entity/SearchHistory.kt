/*
 * Carries previously searched keywords as a plain list of strings.
 */
package com.rallerel.oa.search.entity

data class SearchHistory(
    val history: List<String>
)
