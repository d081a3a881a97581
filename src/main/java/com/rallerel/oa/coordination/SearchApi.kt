/*
 * Declares one search entry point that takes a single input string.
 */
package com.rallerel.oa.coordination

interface SearchApi {
    fun doSearch(input: String)
}
